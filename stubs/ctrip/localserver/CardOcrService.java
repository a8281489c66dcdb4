// Stand-in for the member back end's card OCR services (14227/doOCR, 14227/doOCRPassport, CardScanSend; part of MemberServer): no picture recognition here, so the answers hold what the read card number / passport lines themselves say, and a bare picture is not read.
package ctrip.localserver;

import com.alibaba.fastjson.JSONObject;

final class CardOcrService {
    private CardOcrService() {
    }

    static void install() {
        MemberServer.route("14227/doOCR", CardOcrService::idCard);
        MemberServer.route("14227/doOCRPassport", CardOcrService::passport);
        MemberServer.route("CardScanSend", CardOcrService::picture);
    }

    private static JSONObject result(JSONObject request) {
        JSONObject answer = new JSONObject();
        answer.put("uuid", request.getString("uuid"));
        JSONObject result = new JSONObject();
        result.put("resultCode", "0");
        answer.put("result", result);
        return answer;
    }

    /** ID card: the number as read, birthday and sex from it; name and its position unknown (empty). */
    private static JSONObject idCard(JSONObject request) throws MemberServer.Fault {
        String cardNo = request.getString("cardNo");
        if (cardNo == null || cardNo.length() != 18) {
            throw new MemberServer.Fault(400, "no card number");
        }
        JSONObject answer = result(request);
        answer.put("idCardNo", cardNo);
        answer.put("birth", cardNo.substring(6, 14));
        answer.put("sex", (cardNo.charAt(16) - '0') % 2 == 1 ? "M" : "F");
        answer.put("name", "");
        answer.put("namePosition", "");
        return answer;
    }

    /** Passport: the fields of the two machine-readable lines (fullCardNo); Chinese names unknown (empty). */
    private static JSONObject passport(JSONObject request) throws MemberServer.Fault {
        String mrz = request.getString("fullCardNo");
        if (mrz == null || mrz.length() != 88) {
            throw new MemberServer.Fault(400, "no passport lines");
        }
        String line1 = mrz.substring(0, 44);
        String line2 = mrz.substring(44);
        String names = line1.substring(5);
        int split = names.indexOf("<<");
        JSONObject answer = result(request);
        answer.put("type", line1.substring(0, 1));
        answer.put("countryCode", line1.substring(2, 5).replace("<", ""));
        answer.put("enLastName", (split < 0 ? names : names.substring(0, split)).replace('<', ' ').trim());
        answer.put("enFirstName", (split < 0 ? "" : names.substring(split + 2)).replace('<', ' ').trim());
        answer.put("cardNo", line2.substring(0, 9).replace("<", ""));
        answer.put("nationality", line2.substring(10, 13).replace("<", ""));
        answer.put("birthDay", line2.substring(13, 19));
        answer.put("sex", line2.substring(20, 21));
        answer.put("expiryDate", line2.substring(21, 27));
        answer.put("cnLastName", "");
        answer.put("cnFirstName", "");
        return answer;
    }

    /** A picture alone: nothing here reads text from pictures, so the answer is "101" (not read, no fields). */
    private static JSONObject picture(JSONObject request) {
        JSONObject answer = new JSONObject();
        JSONObject result = new JSONObject();
        result.put("result", "101");
        answer.put("result", result);
        answer.put("imageContentList", new com.alibaba.fastjson.JSONArray());
        return answer;
    }
}
