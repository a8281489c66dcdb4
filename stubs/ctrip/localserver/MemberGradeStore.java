// Stand-in for the member-grade back end (part of the member service): checks whether the signed-in member may move up a grade and moves them up.
package ctrip.localserver;

import com.alibaba.fastjson.JSONObject;

import ctrip.business.login.UserInfoViewModel;

public class MemberGradeStore {
    /** The store holding, under "eligibleGrade", the grade (10, 20, 30) the member has earned; 0 or absent when none. */
    public static final String STORE = "grade";

    static void install() {
        MemberServer.route("10182/VerifyMemberGradeUp", MemberGradeStore::verify);
        MemberServer.route("10182/MemberGradeUp", MemberGradeStore::gradeUp);
    }

    private static int eligible(MemberServer.Member member) {
        Integer grade = member.store(STORE).getInteger("eligibleGrade");
        return grade == null ? 0 : grade;
    }

    static JSONObject verify(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        int grade = eligible(member);
        JSONObject answer = new JSONObject();
        answer.put("ResultCode", "Success");
        answer.put("ResultMsg", "");
        answer.put("CanUpgrade", grade > member.profile.vipGrade);
        answer.put("NewGrade", String.valueOf(Math.max(grade, member.profile.vipGrade)));
        answer.put("Reason", grade > member.profile.vipGrade ? "" : "no higher grade earned");
        return answer;
    }

    static JSONObject gradeUp(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        UserInfoViewModel profile = member.profile;
        int grade = eligible(member);
        JSONObject answer = new JSONObject();
        answer.put("OriginalGrade", String.valueOf(profile.vipGrade));
        if (grade <= profile.vipGrade) {
            answer.put("ResultCode", "Fail");
            answer.put("ResultMsg", "no higher grade earned");
            answer.put("NewGrade", String.valueOf(profile.vipGrade));
            return answer;
        }
        profile.vipGrade = grade;
        profile.vipGradeRemark = grade == 30 ? "钻石会员" : grade == 20 ? "铂金会员" : "黄金会员";
        answer.put("ResultCode", "Success");
        answer.put("ResultMsg", "");
        answer.put("NewGrade", String.valueOf(grade));
        return answer;
    }
}
