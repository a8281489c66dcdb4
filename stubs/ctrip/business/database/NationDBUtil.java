// Stand-in for the host's nation table: a small list of nations (code and name), looked up by code.
package ctrip.business.database;

import ctrip.business.citylist.model.OtherNationDataSynchronizeModel;

public class NationDBUtil {
    private static final String[][] NATIONS = {
            {"CN", "中国"}, {"HK", "中国香港"}, {"MO", "中国澳门"}, {"TW", "中国台湾"}, {"US", "美国"},
            {"GB", "英国"}, {"JP", "日本"}, {"KR", "韩国"}, {"SG", "新加坡"}, {"AU", "澳大利亚"},
    };

    public static OtherNationDataSynchronizeModel getNationsModelByNationality(String code) {
        for (String[] nation : NATIONS) {
            if (nation[0].equalsIgnoreCase(code)) {
                return new OtherNationDataSynchronizeModel(nation[0], nation[1]);
            }
        }
        return null;
    }
}
