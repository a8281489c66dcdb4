// Stand-in for the host's region database: a small province/city/district table (all provinces; cities and
// districts for the main cities), looked up by id or by the start of a name.
package ctrip.business.database;

import ctrip.business.citylist.CityCantonModel;
import ctrip.business.citylist.ProvinceCityModel;
import ctrip.business.citylist.ProvinceModel;

import java.util.ArrayList;

public class AddressDBUtil {
    /** province id|name|city id:city name(district,district...);... (municipalities list their districts as cities). */
    private static final String[] TABLE = {
            "1|北京|101:东城区;102:西城区;103:朝阳区;104:海淀区;105:丰台区",
            "2|上海|201:黄浦区;202:徐汇区;203:长宁区;204:静安区;205:浦东新区",
            "3|天津|301:和平区;302:河西区;303:南开区",
            "4|重庆|401:渝中区;402:江北区;403:沙坪坝区;404:九龙坡区;405:南岸区",
            "5|广东|501:广州市(越秀区,天河区,海珠区,白云区,番禺区);502:深圳市(福田区,罗湖区,南山区,宝安区,龙岗区);503:珠海市(香洲区,斗门区,金湾区);504:佛山市;505:东莞市",
            "6|浙江|601:杭州市(上城区,西湖区,拱墅区,滨江区,萧山区);602:宁波市(海曙区,江北区,鄞州区);603:温州市",
            "7|四川|701:成都市(锦江区,青羊区,金牛区,武侯区,成华区);702:绵阳市",
            "8|江苏|801:南京市(玄武区,秦淮区,鼓楼区,建邺区,江宁区);802:苏州市(姑苏区,吴中区,相城区);803:无锡市",
            "9|河北|901:石家庄市", "10|山西|1001:太原市", "11|内蒙古|1101:呼和浩特市", "12|辽宁|1201:沈阳市;1202:大连市",
            "13|吉林|1301:长春市", "14|黑龙江|1401:哈尔滨市", "15|安徽|1501:合肥市", "16|福建|1601:福州市;1602:厦门市",
            "17|江西|1701:南昌市", "18|山东|1801:济南市;1802:青岛市", "19|河南|1901:郑州市", "20|湖北|2001:武汉市",
            "21|湖南|2101:长沙市", "22|广西|2201:南宁市;2202:桂林市", "23|海南|2301:海口市;2302:三亚市", "24|贵州|2401:贵阳市",
            "25|云南|2501:昆明市;2502:丽江市", "26|西藏|2601:拉萨市", "27|陕西|2701:西安市", "28|甘肃|2801:兰州市",
            "29|青海|2901:西宁市", "30|宁夏|3001:银川市", "31|新疆|3101:乌鲁木齐市", "32|香港|3201:香港",
            "33|澳门|3301:澳门", "34|台湾|3401:台北市"
    };

    public static ArrayList<ProvinceModel> getProvinceList() {
        ArrayList<ProvinceModel> list = new ArrayList<ProvinceModel>();
        for (String row : TABLE) {
            String[] parts = row.split("\\|");
            list.add(new ProvinceModel(parts[0], parts[1]));
        }
        return list;
    }

    /** The first province whose name starts with the given name (or with its first two characters), else null. */
    public static ProvinceModel getProvinceModelLikeProName(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        String head = name.length() > 2 ? name.substring(0, 2) : name;
        for (ProvinceModel province : getProvinceList()) {
            if (province.getName().startsWith(name) || province.getName().startsWith(head)) {
                return province;
            }
        }
        return null;
    }

    public static ArrayList<ProvinceCityModel> getCitiesByProvinceId(String provinceId) {
        ArrayList<ProvinceCityModel> list = new ArrayList<ProvinceCityModel>();
        for (String row : TABLE) {
            String[] parts = row.split("\\|");
            if (parts[0].equals(provinceId)) {
                for (String city : parts[2].split(";")) {
                    String[] idName = city.split(":");
                    int districts = idName[1].indexOf('(');
                    list.add(new ProvinceCityModel(idName[0], districts < 0 ? idName[1] : idName[1].substring(0, districts)));
                }
            }
        }
        return list;
    }

    /** Districts of a city, ids city id * 100 + n; empty when the table has none. */
    public static ArrayList<CityCantonModel> getDistrictsByCityId(String cityId) {
        ArrayList<CityCantonModel> list = new ArrayList<CityCantonModel>();
        for (String row : TABLE) {
            for (String city : row.split("\\|")[2].split(";")) {
                String[] idName = city.split(":");
                int open = idName[1].indexOf('(');
                if (idName[0].equals(cityId) && open >= 0) {
                    String[] names = idName[1].substring(open + 1, idName[1].length() - 1).split(",");
                    for (int i = 0; i < names.length; i++) {
                        list.add(new CityCantonModel(cityId + String.format("%02d", i + 1), names[i]));
                    }
                }
            }
        }
        return list;
    }
}
