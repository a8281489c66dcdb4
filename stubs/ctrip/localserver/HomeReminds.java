// Stand-in for the member back end's reminder cards of the My-tab home (part of MemberServer): an ignored card leaves the member's remind groups.
package ctrip.localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class HomeReminds {
    private HomeReminds() {
    }

    /** Takes the card (passenger id + card type) out of the member's "remindGroups"; entries left empty go with it. */
    static void dropIgnoredCard(MemberServer.Member member, String pid, String cardtype) {
        JSONArray groups = member.list("remindGroups");
        for (int g = groups.size() - 1; g >= 0; g--) {
            JSONArray infos = groups.getJSONObject(g).getJSONArray("remindInfos");
            for (int i = infos == null ? -1 : infos.size() - 1; i >= 0; i--) {
                JSONArray details = infos.getJSONObject(i).getJSONArray("details");
                if (details == null) {
                    continue;
                }
                for (int d = details.size() - 1; d >= 0; d--) {
                    JSONObject extData = details.getJSONObject(d).getJSONObject("extData");
                    if (extData != null && String.valueOf(pid).equals(extData.getString("pid")) && String.valueOf(cardtype).equals(extData.getString("cardtype"))) {
                        details.remove(d);
                    }
                }
                if (details.isEmpty()) {
                    infos.remove(i);
                }
            }
            if (infos != null && infos.isEmpty()) {
                groups.remove(g);
            }
        }
    }
}
