/*
 * Checks a PersonModel's ID type, names, ID number, nationality, gender and birthday, and returns
 * a DataVeryResult holding a pass flag, an error string resource and, on success, the accepted
 * name in law. validatePerson stores the mode in a static field that validatePersonModel then
 * reads. Checks run as a chain chosen by ID type and stop at the first failure. Passing steps set
 * the error info to -1. Several helpers write into the result object they are given and return
 * that same object.
 */
package ctrip.android.view.myctrip;

import ctrip.android.myctrip.R;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.widget.DataVeryResult;
import ctrip.android.personinfo.passenger.PersonUtil;

import java.util.Calendar;

/**
 * App数据校验帮助类
 * 
 */
public class PersonInfoValidator {
	/**
	 * Overwritten by every validatePerson call, before validatePersonModel reads it. Only the
	 * value 1 runs the full chain; any other value makes a person with an ID type get null back.
	 */
	static  int validationMode;//校验模式，仅为 1 时做校验

	public static DataVeryResult validatePerson(PersonModel person,int modelID){
		DataVeryResult dvResult = null;
		validationMode=modelID;
		dvResult = validatePersonModel(person);
		return dvResult;
	}

	/**
	 * 人信息校验
	 * 
	 * @param person
	 * @return
	 */
	private static DataVeryResult validatePersonModel(PersonModel person) {
		DataVeryResult dvResult = new DataVeryResult();
		dvResult.setVarifyPass(false);

		// The ID type check comes before the mode check. So a missing idCardChildModel, or type 0,
		// fails with idcard_type_empty even when the mode is not 1.
		if (person.idCardChildModel == null
				|| (person.idCardChildModel.iDCardType == 0)) {
			dvResult.setErrorInfo(R.string.idcard_type_empty);
		}else if(validationMode!=1){
			// A null result means validation was skipped, not that it passed or failed.
			dvResult = null;//不做校验
		}
		else {
			dvResult = validateName(person);
			if (dvResult.isVarifyPass()) {
				dvResult = validateIdCardNo(person.idCardChildModel.iDCardNo);
				if (dvResult.isVarifyPass()) {
					// Reached only after the name check passes and the ID number is non-empty.
					// Types in neither group keep the passing result from validateIdCardNo.
					switch (person.idCardChildModel.iDCardType) {
					case 1:
					case 24:

						// Types 1 and 24 need a valid Chinese name with no English fallback, and
						// they skip the birthday range check. The result is written into dvResult
						// itself, so the return value is not needed.
						validateChineseName(person, dvResult, false);
						if(dvResult.isVarifyPass()){
							dvResult = validateIdCardRules(person, dvResult);
						}
						break;
					case 2:
					case 4:
					case 7:
					case 8:
					case 10:
					case 11:
					case 20:
					case 21:
					case 22:
					case 23:
					case 25:
					case 26:
					case 27:
					case 99:

						// The other listed types need nationality, gender and birthday before the
						// names are checked. Here the Chinese name check may fall back to the
						// English name.
						dvResult = validateNationality(person.nationality);
						if (dvResult.isVarifyPass()) {
							dvResult = validateGender(person.gender);
							if (dvResult.isVarifyPass()) {
								dvResult = validateBirthdayPresence(person.birthday);
								if (dvResult.isVarifyPass()) {
									validateChineseName(person, dvResult, true);
									if(dvResult.isVarifyPass()){
										dvResult = validateIdCardRules(person, dvResult);
										if(dvResult.isVarifyPass()){
											dvResult = validateBirthdayRange(person,dvResult);
										}
									}
								}
							}
						}
						break;

					default:

						break;
					}
				}
			}
		}

		return dvResult;
	}



	private static DataVeryResult validateBirthdayRange(PersonModel person, DataVeryResult dataVeryResult) {
		dataVeryResult.setVarifyPass(false);
		boolean isSatisfied = true;
		// A birthday that PersonUtil reports as empty (0), or that compares greater than the
		// current date, fails with birthday_empty.
		if (PersonUtil.isBirthdayOrDateEmpty(person.birthday) == 0
				|| (person.birthday.compareTo(DateUtil.getCurrentDate())) > 0) {
			isSatisfied = false;
			dataVeryResult.setErrorInfo(R.string.birthday_empty);
		} else if (person.idCardChildModel.iDCardType == 25
				&& calculateAge(person.birthday) > 16) {// 中港
			isSatisfied = false;
			dataVeryResult.setErrorInfo(R.string.error_min_age16_of_hk_people);
		} else if (person.idCardChildModel.iDCardType == 27
				&& calculateAge(person.birthday) > 12) {// 入台证
			isSatisfied = false;
			dataVeryResult
					.setErrorInfo(R.string.error_travel_permit_for_taiwan_on_age);
		}

		if (isSatisfied) {
			dataVeryResult.setVarifyPass(true);
			dataVeryResult.setErrorInfo(-1);
		}

		return dataVeryResult;

	}

	private static DataVeryResult validateIdCardNo(String iDCardNo) {
		DataVeryResult dataVeryResult = new DataVeryResult();
		dataVeryResult.setVarifyPass(false);
		if (StringUtil.emptyOrNull(iDCardNo)) {
			dataVeryResult.setErrorInfo(R.string.idcardno_empty);
		} else {
			dataVeryResult.setVarifyPass(true);
			dataVeryResult.setErrorInfo(-1);
		}
		return dataVeryResult;
	}

	private static DataVeryResult validateNationality(String nationality) {
		DataVeryResult dvResult = new DataVeryResult();
		dvResult.setVarifyPass(false);
		if (StringUtil.emptyOrNull(nationality)) {
			dvResult
					.setErrorInfo(R.string.laws_select_identityTypeNationality_title);
		} else {
			dvResult.setVarifyPass(true);
			dvResult.setErrorInfo(-1);
		}
		return dvResult;
	}

	private static DataVeryResult validateGender(int gender) {
		DataVeryResult dvResult = new DataVeryResult();
		dvResult.setVarifyPass(false);
		// Only the values 0 and 1 pass; any other value fails with birth_empty.
		if (gender == 0 || gender == 1) {
			dvResult.setVarifyPass(true);
			dvResult.setErrorInfo(-1);
		} else {
			dvResult.setErrorInfo(R.string.birth_empty);
		}
		return dvResult;
	}

	/**
	 * 计算年龄
	 * 
	 * @param birthday
	 *            出生日期
	 * @return
	 */
	private static int calculateAge(String birthday) {

		// Counts whole years, and a birthday after now returns -1. Example: a year difference of
		// 24, with birth month 8 day 15 and today month 8 day 10, gives 23; if today were month 9,
		// the result is 24.
		Calendar cBirth = DateUtil.getCalendarByDateStr(birthday);
		Calendar now = Calendar.getInstance();
		if (now.before(cBirth)) {
			return -1;
		}

		int yearNow = now.get(Calendar.YEAR);
		int monthNow = now.get(Calendar.MONTH) + 1;
		int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);

		int yearBirth = cBirth.get(Calendar.YEAR);
		int monthBirth = cBirth.get(Calendar.MONTH) + 1;
		int dayOfMonthBirth = cBirth.get(Calendar.DAY_OF_MONTH);

		int age = yearNow - yearBirth;

		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				// monthNow==monthBirth
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;
				}
			} else {
				// monthNow<monthBirth
				age--;
			}
		}
				
		return age;
	}

	private static DataVeryResult validateBirthdayPresence(String birthday) {
		DataVeryResult dvResult = new DataVeryResult();
		dvResult.setVarifyPass(false);
		if (StringUtil.emptyOrNull(birthday)) {
			dvResult.setErrorInfo(R.string.birthday_empty);
		} else {
			dvResult.setVarifyPass(true);
			dvResult.setErrorInfo(-1);
		}
		return dvResult;
	}

	/**
	 * 人信息校验
	 * 
	 * @param person
	 * @return
	 */
	private static DataVeryResult validateName(PersonModel person) {
		DataVeryResult dvResult = new DataVeryResult();
		dvResult.setVarifyPass(false);

		// For types 1 and 24, or for a CN nationality, both names empty gives error_empty_name.
		// Other nationalities go through validateNameNotEmpty, which reports error_empty_name_
		// instead.
		if ((person.idCardChildModel.iDCardType == 1)
				|| (person.idCardChildModel.iDCardType == 24)) {// 身份证和"军官证","军人证"
			
				if(StringUtil.emptyOrNull(person.nameCN)
						&&StringUtil.emptyOrNull(person.nameEN)
						){
					dvResult.setErrorInfo(R.string.error_empty_name);
					return dvResult;
				}

		} else {
			if ("CN".equals(person.nationality)) {
				// 名字不允许为空
				if(StringUtil.emptyOrNull(person.nameCN)
						&&StringUtil.emptyOrNull(person.nameEN)
						){
					dvResult.setErrorInfo(R.string.error_empty_name);
					return dvResult;
				}

			} else {
                String nameCN = person.nameCN;
                String nameEN = person.nameEN;
				dvResult = validateNameNotEmpty(nameCN,nameEN);
				if (!dvResult.isVarifyPass()) {
					return dvResult;
				}
			}
		}
		
		dvResult.setVarifyPass(true);
		dvResult.setErrorInfo(-1);
		
		return dvResult;
	}

	/**
	 * 中英文名有一个不为空即可
	 * @param nameCN
	 * @param nameEN
	 * @return
	 */
	private static DataVeryResult validateNameNotEmpty(String nameCN, String nameEN) {
		DataVeryResult dvResult = new DataVeryResult();;
	    dvResult.setVarifyPass(false);
		if (StringUtil.emptyOrNull(nameCN)
				&& StringUtil.emptyOrNull(nameEN)) {
			dvResult.setErrorInfo(R.string.error_empty_name_);
		} else {
			dvResult.setVarifyPass(true);
			dvResult.setErrorInfo(-1);
		}
		return dvResult;
	}

	private static DataVeryResult validateEnglishName(PersonModel person,
			DataVeryResult dvResult, boolean ret) {
		// The ret flag decides whether a failure sets error_name. With ret false, the error info
		// already on dvResult stays as it was.
		dvResult.setVarifyPass(false);
		String nameEN = person.nameEN;

		// A null name, or one longer than 40 characters, fails before PersonUtil's format checks
		// run.
		if (nameEN == null || nameEN.length() > 40) {
			if (ret) {
				dvResult.setErrorInfo(R.string.error_name);
			}
		} else if (PersonUtil.isValidENType(nameEN) == 0) {
			if (ret) {
				dvResult.setErrorInfo(R.string.error_name);
			}
		} else if (PersonUtil.isValidEnForPassenger(nameEN) == 0) {
			if (ret) {
				dvResult.setErrorInfo(R.string.error_name);
			}
		} else {
			dvResult.setNameInLaw(person.nameEN);
			dvResult.setVarifyPass(true);
			dvResult.setErrorInfo(-1);
		}
		return dvResult;
	}

	/**
	 * 中文名校验，ret 为 true 时中文名不合法则校验英文名
	 * 
	 * @param person
	 * @param dvResult
	 * @param ret
	 * @return
	 */
	private static DataVeryResult validateChineseName(PersonModel person,
			DataVeryResult dvResult, boolean ret) {
		dvResult.setVarifyPass(false);
		String nameCN = person.nameCN;
		int iDCardType = person.idCardChildModel.iDCardType;

		// Each failure branch first sets its Chinese-name message. If the English fallback also
		// fails, it replaces that message with error_name; if the fallback passes, the English
		// name becomes the name in law.
		if (PersonUtil.isValidCN(nameCN) == 0) {
			dvResult.setErrorInfo(R.string.error_cn_name);
			if (ret) {
				// 中文名不合法时按英文名校验
				dvResult = validateEnglishName(person, dvResult, true);
			}
		} else if (nameCN.replace(" ", "").length() < 2) {
			dvResult.setErrorInfo(R.string.error_cn_name);
			if (ret) {
				dvResult = validateEnglishName(person, dvResult, true);
			}
		} else if (nameCN.replace(" ", "").length() > 20) {
			dvResult.setErrorInfo(R.string.error_cn_name);
			if (ret) {
				dvResult = validateEnglishName(person, dvResult, true);
			}
		} else if (PersonUtil.isContainEnAndNum(nameCN)) {
			dvResult.setErrorInfo(R.string.error_cn_name);
			if (ret) {
				dvResult = validateEnglishName(person, dvResult, true);
			}
		} else if ((iDCardType == 1 || iDCardType == 8 || iDCardType == 7 || iDCardType == 10)
				&& PersonUtil.isValidTWCN(nameCN) == 1) {
			dvResult.setErrorInfo(R.string.errro_similar_input_name__temporary_permit_for_chinese);
			if (ret) {
				dvResult = validateEnglishName(person, dvResult, true);
			}
		} else {
			dvResult.setNameInLaw(person.nameCN);
			dvResult.setVarifyPass(true);
			dvResult.setErrorInfo(-1);
		}
		return dvResult;
	}

	/**
	 * 证件校验
	 * 
	 * @param person
	 * @param dvResult
	 * @return
	 */
	private static DataVeryResult validateIdCardRules(PersonModel person,
			DataVeryResult dvResult
			) {
		dvResult.setVarifyPass(false);

		// For type 1, a 15-character number fails before the isValidIDCard check. Only the first
		// matching branch sets the error.
		if ((person.idCardChildModel.iDCardType == 1)
				&& (person.idCardChildModel.iDCardNo != null)&&(person.idCardChildModel.iDCardNo.length() == 15)) {
			dvResult.setErrorInfo(R.string.error_15_length_of_idcard_num);
		} else if ((person.idCardChildModel.iDCardType == 1)
				&& (PersonUtil.isValidIDCard(person.idCardChildModel.iDCardNo)==0)) {
			dvResult.setErrorInfo(R.string.invalid_cardno);
		} else if ((person.idCardChildModel.iDCardType == 7)
				&& (!("HK".equals(person.nationality) || "MO"
						.equals(person.nationality)))) {
			dvResult.setErrorInfo(R.string.error_type_of_Nationality);
			dvResult.setVarifyPass(false);
		} else if ((person.idCardChildModel.iDCardType == 8)
				&& (!("TW".equals(person.nationality)))) {
			dvResult.setVarifyPass(false);
			dvResult
					.setErrorInfo(R.string.laws_select_taiwan_based_on_residence_permit_for_nationality);
		} else if ("TW".equals(person.nationality)
				&& (person.idCardChildModel.iDCardType != 8)) {
			dvResult.setVarifyPass(false);
			dvResult
					.setErrorInfo(R.string.laws_select_taiwan_permit_based_on_nationality);
		} else if ((person.idCardChildModel.iDCardType == 4)
				&& (!"CN".equals(person.nationality))) {
			dvResult.setVarifyPass(false);
			dvResult
					.setErrorInfo(R.string.laws_select_mainlandflightcrew_based_on_nationality);
		} else if ((person.idCardChildModel.iDCardType != 1)
				&& (person.idCardChildModel.iDCardNo.replace(" ", "").length() > 20)) {
			dvResult.setVarifyPass(false);
			dvResult.setErrorInfo(R.string.laws_cardnumber_max_limit);
		} else {
			// On pass, the Chinese name is stored as the name in law. This replaces any English
			// name set by the fallback in validateChineseName.
			dvResult.setNameInLaw(person.nameCN);
			dvResult.setVarifyPass(true);
			dvResult.setErrorInfo(-1);
		}
		return dvResult;
	}
}
