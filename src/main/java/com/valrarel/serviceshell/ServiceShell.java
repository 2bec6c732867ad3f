/*
 * Wraps a set of named remote operations as static methods, each of which builds one request chain
 * on L.service and hands the caller's callback to whenDone. Each method supplies the operation
 * name, a JSON Content-Type header, an element class for returns, and a positional argument list.
 * Except in Shengchengzaixianbaomingshuju, that list starts with the same two fixed strings. The
 * class keeps no state; several methods read AppStore static fields at call time, so those fields
 * must be filled first, and every method returns void, leaving the callback as the caller's only
 * path to the outcome.
 */
package com.valrarel.serviceshell;

import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.valrarel.servicemodel.BancheshishiweizhiSM;
import com.valrarel.servicemodel.BanchexinlutuSM;
import com.valrarel.servicemodel.Banchezhandian2SM;
import com.valrarel.servicemodel.BanchezhandianSM;
import com.valrarel.servicemodel.BaomingxieyiSM;
import com.valrarel.servicemodel.FasongduanxinyanzhengmaSM;
import com.valrarel.servicemodel.HuoquDituDataSM;
import com.valrarel.servicemodel.HuoqubanchexianluSM;
import com.valrarel.servicemodel.HuoqubanxingjiekouSM;
import com.valrarel.servicemodel.HuoqubaomingdianSM;
import com.valrarel.servicemodel.HuoqubaomingliuchengSM;
import com.valrarel.servicemodel.HuoquchexingjiekouSM;
import com.valrarel.servicemodel.HuoqufenxiaoliebiaoSM;
import com.valrarel.servicemodel.HuoquhukousuozaidiSM;
import com.valrarel.servicemodel.HuoqukaoshijiluSM;
import com.valrarel.servicemodel.HuoqupeixunfangshijiekouSM;
import com.valrarel.servicemodel.HuoqushouyetuwenxinxiSM;
import com.valrarel.servicemodel.HuoqushouyexinwenliebiaoSM;
import com.valrarel.servicemodel.HuoqutongzhiSM;
import com.valrarel.servicemodel.HuoquxindingdanhaoSM;
import com.valrarel.servicemodel.HuoquxinwenliebiaoSM;
import com.valrarel.servicemodel.HuoquxuecheliuchengSM;
import com.valrarel.servicemodel.HuoquxueyuanduiyingjiaolianSM;
import com.valrarel.servicemodel.HuoquxueyuanjibenxinxiSM;
import com.valrarel.servicemodel.HuoquxunlianjiluSM;
import com.valrarel.servicemodel.HuoquyouhuifangshiSM;
import com.valrarel.servicemodel.HuoquyuangongliebiaoSM;
import com.valrarel.servicemodel.HuoquzaixianzhifuleixingSM;
import com.valrarel.servicemodel.HuoquzhengjianleixingSM;
import com.valrarel.servicemodel.KaotiSM;
import com.valrarel.servicemodel.KaotixuanxiangSM;
import com.valrarel.servicemodel.LianxiwomenSM;
import com.valrarel.servicemodel.PingjiajiaolianyuanSM;
import com.valrarel.servicemodel.QuxiaoyuyueSM;
import com.valrarel.servicemodel.ResponseSM;
import com.valrarel.servicemodel.ShengchengzaixianbaomingshujuSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.servicemodel.XiugaimimaSM;
import com.valrarel.servicemodel.XueyuandengluSM;
import com.valrarel.servicemodel.XueyuanxiugaishoujihaoSM;
import com.valrarel.servicemodel.YanzhengduanxinyanzhengmaSM;
import com.valrarel.servicemodel.YiyuecheliangxinxiSM;
import com.valrarel.servicemodel.YuyuexunlianSM;
import com.valrarel.servicemodel.ZhifufangshiSM;
import com.valrarel.state.AppStore;

import java.sql.Date;
import java.util.ArrayList;

/**
 * Has only static methods and no fields, so it needs no instance, and concurrent calls share
 * nothing here except the AppStore values some of them read.
 */
public class ServiceShell{

	/**
	 * The only method that sends AppStore device fields, placed after fchrOrgCode in the order
	 * Version, DeviceID, DeviceModel, DeviceName, systemVersion, SystemName, nine arguments in
	 * all. They are read when this method runs, so later AppStore changes do not reach a request
	 * already built.
	 */
	public static void Huoqufenxiaoliebiao(String fchrOrgCode, DataCallback<ArrayList<HuoqufenxiaoliebiaoSM>> callback){
		// In every method of this class the string given to request equals the method's own name,
		// so renaming a method leaves the operation unchanged, while editing this string changes
		// which operation is asked for.
		L.service.request("Huoqufenxiaoliebiao")
			.header("Content-Type","application/JSON")
			.returns(HuoqufenxiaoliebiaoSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", AppStore.Version, fchrOrgCode, AppStore.DeviceID, AppStore.DeviceModel, AppStore.DeviceName, AppStore.systemVersion, AppStore.SystemName
				)
				
			.whenDone(callback);
	}
	/**
	 * Arguments go to with strictly by position: the two fixed strings, then fchrOrgCode, then
	 * fchrCerTypeID. Both parameters are String, so swapping them at a call site compiles but
	 * sends each value in the other's slot.
	 */
	public static void Huoquzhengjianleixing(String fchrOrgCode, String fchrCerTypeID, DataCallback<ArrayList<HuoquzhengjianleixingSM>> callback){
		L.service.request("Huoquzhengjianleixing")
			.header("Content-Type","application/JSON")
			.returns(HuoquzhengjianleixingSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrCerTypeID
				)
				
			.whenDone(callback);
	}
	/**
	 * Sends only fchrOrgCode after the fixed strings; there is no null or empty check here, so
	 * whatever the caller passes is forwarded unchanged.
	 */
	public static void Huoqushouyetuwenxinxi(String fchrOrgCode, DataCallback<ArrayList<HuoqushouyetuwenxinxiSM>> callback){
		L.service.request("Huoqushouyetuwenxinxi")
			.header("Content-Type","application/JSON")
			.returns(HuoqushouyetuwenxinxiSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode
				)
				
			.whenDone(callback);
	}
	/**
	 * fchrPageSize and fchrPageIndex are forwarded without any range check; for example size 10
	 * and index 2 reach with as 10 then 2, and zero or negative values are sent just as given.
	 */
	public static void Huoqushouyexinwenliebiao(String fchrOrgCode, int fchrPageSize, int fchrPageIndex, DataCallback<ArrayList<HuoqushouyexinwenliebiaoSM>> callback){
		L.service.request("Huoqushouyexinwenliebiao")
			.header("Content-Type","application/JSON")
			.returns(HuoqushouyexinwenliebiaoSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrPageSize, fchrPageIndex
				)
				
			.whenDone(callback);
	}
	/**
	 * Same paging pair as Huoqushouyexinwenliebiao, but fchrNewsTypeID sits between fchrOrgCode
	 * and the page size, so the two ints land one slot later.
	 */
	public static void Huoquxinwenliebiao(String fchrOrgCode, String fchrNewsTypeID, int fchrPageSize, int fchrPageIndex, DataCallback<ArrayList<HuoquxinwenliebiaoSM>> callback){
		L.service.request("Huoquxinwenliebiao")
			.header("Content-Type","application/JSON")
			.returns(HuoquxinwenliebiaoSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrNewsTypeID, fchrPageSize, fchrPageIndex
				)
				
			.whenDone(callback);
	}
	/**
	 * returns names only the element class, so the choice of T1Array here instead of ArrayList
	 * shows only in the callback's generic type; changing it means changing every caller's
	 * callback declaration.
	 */
	public static void Huoquchexingjiekou(String fchrOrgCode, String fchrLessonTypeID, DataCallback<T1Array<HuoquchexingjiekouSM>> callback){
		L.service.request("Huoquchexingjiekou")
			.header("Content-Type","application/JSON")
			.returns(HuoquchexingjiekouSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrLessonTypeID
				)
				
			.whenDone(callback);
	}
	/**
	 * Takes the same arguments in the same order as Huoquchexingjiekou, but its callback expects
	 * an ArrayList rather than a T1Array.
	 */
	public static void Huoqubanxingjiekou(String fchrOrgCode, String fchrLessonTypeID, DataCallback<ArrayList<HuoqubanxingjiekouSM>> callback){
		L.service.request("Huoqubanxingjiekou")
			.header("Content-Type","application/JSON")
			.returns(HuoqubanxingjiekouSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrLessonTypeID
				)
				
			.whenDone(callback);
	}
/**
 * Takes no caller input and sends only the two fixed strings; the element class BaomingxieyiSM is
 * named differently from the operation.
 */
public static void Huoqubaomingxieyi(DataCallback<ArrayList<BaomingxieyiSM>> callback){
		L.service.request("Huoqubaomingxieyi")
			.header("Content-Type","application/JSON")
			.returns(BaomingxieyiSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER"
				)
				
			.whenDone(callback);
	}
/**
 * Like Huoqubaomingxieyi it sends only the two fixed strings; the operation name and the element
 * class BanchexinlutuSM are spelled differently, so search for both when tracing this call.
 */
public static void Huoqubanchexianlutu(DataCallback<ArrayList<BanchexinlutuSM>> callback){
		L.service.request("Huoqubanchexianlutu")
			.header("Content-Type","application/JSON")
			.returns(BanchexinlutuSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER"
				)
				
			.whenDone(callback);
	}
	/**
	 * Three String IDs follow the fixed strings in the order fchrOrgCode, fchrCerTypeID,
	 * fchrLessonTypeID; all share one type, so order mistakes are not caught by the compiler.
	 */
	public static void Huoqupeixunfangshijiekou(String fchrOrgCode, String fchrCerTypeID, String fchrLessonTypeID, DataCallback<T1Array<HuoqupeixunfangshijiekouSM>> callback){
		L.service.request("Huoqupeixunfangshijiekou")
			.header("Content-Type","application/JSON")
			.returns(HuoqupeixunfangshijiekouSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrCerTypeID, fchrLessonTypeID
				)
				
			.whenDone(callback);
	}
	/**
	 * Sends fchrOrgCode then fchrDepRegID.
	 */
	public static void Huoqubaomingdian(String fchrOrgCode, String fchrDepRegID, DataCallback<ArrayList<HuoqubaomingdianSM>> callback){
		L.service.request("Huoqubaomingdian")
			.header("Content-Type","application/JSON")
			.returns(HuoqubaomingdianSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrDepRegID
				)
				
			.whenDone(callback);
	}
	/**
	 * Needs only fchrOrgCode.
	 */
	public static void Huoquxindingdanhao(String fchrOrgCode, DataCallback<ArrayList<HuoquxindingdanhaoSM>> callback){
		L.service.request("Huoquxindingdanhao")
			.header("Content-Type","application/JSON")
			.returns(HuoquxindingdanhaoSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode
				)
				
			.whenDone(callback);
	}
	/**
	 * fchrPageLoc is an int here and sits between fchrMobile and Signatrue, with RN last.
	 * Xueyuanxiugaishoujihao takes its fchrPageLoc as a String, so a value cannot be passed from
	 * one to the other without converting it.
	 */
	public static void Fasongduanxinyanzhengma(String fchrOrgCode, String fchrMobile, int fchrPageLoc, String Signatrue, String RN, DataCallback<T1Array<FasongduanxinyanzhengmaSM>> callback){
		L.service.request("Fasongduanxinyanzhengma")
			.header("Content-Type","application/JSON")
			.returns(FasongduanxinyanzhengmaSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrMobile, fchrPageLoc, Signatrue, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * Shares fchrOrgCode, fchrMobile and fchrPageLoc with Fasongduanxinyanzhengma, adds
	 * fchrValidCode before fchrPageLoc, and sends no Signatrue or RN.
	 */
	public static void Yanzhengduanxinyanzhengma(String fchrOrgCode, String fchrMobile, String fchrValidCode, int fchrPageLoc, DataCallback<T1Array<YanzhengduanxinyanzhengmaSM>> callback){
		L.service.request("Yanzhengduanxinyanzhengma")
			.header("Content-Type","application/JSON")
			.returns(YanzhengduanxinyanzhengmaSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrMobile, fchrValidCode, fchrPageLoc
				)
				
			.whenDone(callback);
	}
	/**
	 * Sends fchrOrgCode then fchrOnlinePayTypeID.
	 */
	public static void Huoquzaixianzhifuleixing(String fchrOrgCode, String fchrOnlinePayTypeID, DataCallback<ArrayList<HuoquzaixianzhifuleixingSM>> callback){
		L.service.request("Huoquzaixianzhifuleixing")
			.header("Content-Type","application/JSON")
			.returns(HuoquzaixianzhifuleixingSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrOnlinePayTypeID
				)
				
			.whenDone(callback);
	}
	/**
	 * The only method that takes all its arguments from the caller: param goes to with directly,
	 * without the two fixed leading strings every other method adds, so the caller must build the
	 * whole positional list. The callback comes first because Java requires the varargs parameter
	 * to be last; calling with no extra values gives an empty array.
	 */
	public static void Shengchengzaixianbaomingshuju(DataCallback<T1Array<ShengchengzaixianbaomingshujuSM>> callback,Object ...param){
		L.service.request("Shengchengzaixianbaomingshuju")
			.header("Content-Type","application/JSON")
			.returns(ShengchengzaixianbaomingshujuSM.class)
			.with
				(
					param
				)
				
			.whenDone(callback);
	}
	/**
	 * After fchrOrgCode the order is fchrStudentID, fchrPassWord, Signatrue, RN;
	 * Huoquxueyuanjibenxinxi takes the same five values in the same order but expects an ArrayList
	 * in its callback.
	 */
	public static void Xueyuandenglu(String fchrOrgCode, String fchrStudentID, String fchrPassWord, String Signatrue, String RN, DataCallback<T1Array<XueyuandengluSM>> callback){
		L.service.request("Xueyuandenglu")
			.header("Content-Type","application/JSON")
			.returns(XueyuandengluSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrStudentID, fchrPassWord, Signatrue, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * Same argument list as Xueyuandenglu; only the operation name, element class and container
	 * type differ.
	 */
	public static void Huoquxueyuanjibenxinxi(String fchrOrgCode, String fchrStudentID, String fchrPassWord, String Signatrue, String RN, DataCallback<ArrayList<HuoquxueyuanjibenxinxiSM>> callback){
		L.service.request("Huoquxueyuanjibenxinxi")
			.header("Content-Type","application/JSON")
			.returns(HuoquxueyuanjibenxinxiSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrStudentID, fchrPassWord, Signatrue, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * Unlike Xueyuandenglu, no Signatrue is sent: the list ends fchrStudentID, fchrPassWord, RN.
	 * Huoquxunlianjilu, Huoqukaoshijilu and Huoquxueyuanduiyingjiaolian use this same shape.
	 */
	public static void Yiyuecheliangxinxi(String fchrOrgCode, String fchrStudentID, String fchrPassWord, String RN, DataCallback<ArrayList<YiyuecheliangxinxiSM>> callback){
		L.service.request("Yiyuecheliangxinxi")
			.header("Content-Type","application/JSON")
			.returns(YiyuecheliangxinxiSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrStudentID, fchrPassWord, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * Here Signatrue comes before fchrPassWord, the reverse of Xueyuandenglu. The with list
	 * mirrors this method's parameter order exactly, so callers must follow it rather than reuse
	 * the other order.
	 */
	public static void Quxiaoyuyue(String fchrOrgCode, String fchrStudentID, String fchrDatingCarID, String Signatrue, String fchrPassWord, String RN, DataCallback<T1Array<QuxiaoyuyueSM>> callback){
		L.service.request("Quxiaoyuyue")
			.header("Content-Type","application/JSON")
			.returns(QuxiaoyuyueSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrStudentID, fchrDatingCarID, Signatrue, fchrPassWord, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * Same four-value shape as Yiyuecheliangxinxi.
	 */
	public static void Huoquxunlianjilu(String fchrOrgCode, String fchrStudentID, String fchrPassWord, String RN, DataCallback<ArrayList<HuoquxunlianjiluSM>> callback){
		L.service.request("Huoquxunlianjilu")
			.header("Content-Type","application/JSON")
			.returns(HuoquxunlianjiluSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrStudentID, fchrPassWord, RN
				)
				
			.whenDone(callback);
	}
	
	/**
	 * Same four-value shape as Yiyuecheliangxinxi.
	 */
	public static void Huoqukaoshijilu(String fchrOrgCode, String fchrStudentID, String fchrPassWord, String RN, DataCallback<ArrayList<HuoqukaoshijiluSM>> callback){
		L.service.request("Huoqukaoshijilu")
			.header("Content-Type","application/JSON")
			.returns(HuoqukaoshijiluSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrStudentID, fchrPassWord, RN
				)
				
			.whenDone(callback);
	}
		
	/**
	 * Same four-value shape as Yiyuecheliangxinxi.
	 */
	public static void Huoquxueyuanduiyingjiaolian(String fchrOrgCode, String fchrStudentID, String fchrPassWord, String RN, DataCallback<ArrayList<HuoquxueyuanduiyingjiaolianSM>> callback){
		L.service.request("Huoquxueyuanduiyingjiaolian")
			.header("Content-Type","application/JSON")
			.returns(HuoquxueyuanduiyingjiaolianSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrStudentID, fchrPassWord, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * The longest list here, eleven arguments. fchrCSLevel is an int forwarded with no range
	 * check, and msg goes after it, before fchrDatingCarID, Signatrue, fchrPassWord and RN.
	 */
	public static void Pingjiajiaolianyuan(String fchrOrgCode, String fchrStudentID, String fchrCoachID, int fchrCSLevel, String msg, String fchrDatingCarID, String Signatrue, String fchrPassWord, String RN, DataCallback<ArrayList<PingjiajiaolianyuanSM>> callback){
		L.service.request("Pingjiajiaolianyuan")
			.header("Content-Type","application/JSON")
			.returns(PingjiajiaolianyuanSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrStudentID, fchrCoachID, fchrCSLevel, msg, fchrDatingCarID, Signatrue, fchrPassWord, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * fdtmLastDate is a String passed through unparsed, so its format is whatever the caller
	 * builds; it is followed by Signatrue, fchrPassWord, RN.
	 */
	public static void Huoqutongzhi(String fchrOrgCode, String fchrStudentID, String fdtmLastDate, String Signatrue, String fchrPassWord, String RN, DataCallback<ArrayList<HuoqutongzhiSM>> callback){
		L.service.request("Huoqutongzhi")
			.header("Content-Type","application/JSON")
			.returns(HuoqutongzhiSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrStudentID, fdtmLastDate, Signatrue, fchrPassWord, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * Needs only fchrOrgCode.
	 */
	public static void Huoqubanchexianlu(String fchrOrgCode, DataCallback<ArrayList<HuoqubanchexianluSM>> callback){
		L.service.request("Huoqubanchexianlu")
			.header("Content-Type","application/JSON")
			.returns(HuoqubanchexianluSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode
				)
				
			.whenDone(callback);
	}
	/**
	 * fchrPageLoc is a String here, unlike the int in Fasongduanxinyanzhengma; the parameter is
	 * spelled fchrstudentID with a lower-case s, and ten arguments are sent in parameter order.
	 */
	public static void Xueyuanxiugaishoujihao(String fchrOrgCode, String fchrstudentID, String fchrMobile, String fchrValidCode, String fchrPageLoc, String Signatrue, String fchrPassWord, String RN, DataCallback<ArrayList<XueyuanxiugaishoujihaoSM>> callback){
		L.service.request("Xueyuanxiugaishoujihao")
			.header("Content-Type","application/JSON")
			.returns(XueyuanxiugaishoujihaoSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrstudentID, fchrMobile, fchrValidCode, fchrPageLoc, Signatrue, fchrPassWord, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * The element class is KaotiSM, named differently from the operation; fchrKM follows
	 * fchrOrgCode.
	 */
	public static void Huoqumonikaoti(String fchrOrgCode, String fchrKM, DataCallback<ArrayList<KaotiSM>> callback){
		L.service.request("Huoqumonikaoti")
			.header("Content-Type","application/JSON")
			.returns(KaotiSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrKM
				)
				
			.whenDone(callback);
	}
	/**
	 * Callback uses T1Array; sends fchrOrgCode then fchrBusLineID.
	 */
	public static void Huoqubanchezhandian(String fchrOrgCode, String fchrBusLineID, DataCallback<T1Array<BanchezhandianSM>> callback){
		L.service.request("Huoqubanchezhandian")
			.header("Content-Type","application/JSON")
			.returns(BanchezhandianSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrBusLineID
				)
				
			.whenDone(callback);
	}
	/**
	 * The only call with no org code: just the two fixed strings and the coordinates, kept as
	 * Strings and not checked as numbers here.
	 */
	public static void Huoqufujinzhandian(String Location_X, String Location_Y, DataCallback<ArrayList<Banchezhandian2SM>> callback){
		L.service.request("Huoqufujinzhandian")
			.header("Content-Type","application/JSON")
			.returns(Banchezhandian2SM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", Location_X, Location_Y
				)
				
			.whenDone(callback);
	}
	/**
	 * The second slot carries the parameter named fchrBusLineID. Both fchrOldPassWord and
	 * fchrPassWord are sent, in separate slots, with fchrNewPassWord between them and Signatrue.
	 */
	public static void Xiugaimima(String fchrOrgCode, String fchrBusLineID, String fchrOldPassWord, String fchrNewPassWord, String Signatrue, String fchrPassWord, String RN, DataCallback<T1Array<XiugaimimaSM>> callback){
		L.service.request("Xiugaimima")
			.header("Content-Type","application/JSON")
			.returns(XiugaimimaSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrBusLineID, fchrOldPassWord, fchrNewPassWord, Signatrue, fchrPassWord, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * fdtmReleaseCarStart is a String passed through unparsed. The element class YuyuexunlianSM is
	 * also used by Keyuecheliangliebiao.
	 */
	public static void Yueche(String fchrOrgCode, String fchrStudentID, String fdtmReleaseCarStart, String fchrLessonID, String fchrTrainingSessionConID, String Signatrue, String fchrPassWord, String RN, DataCallback<T1Array<YuyuexunlianSM>> callback){
		L.service.request("Yueche")
			.header("Content-Type","application/JSON")
			.returns(YuyuexunlianSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrStudentID, fdtmReleaseCarStart, fchrLessonID, fchrTrainingSessionConID, Signatrue, fchrPassWord, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * Shares YuyuexunlianSM with Yueche, so both callbacks carry the same element type.
	 */
	public static void Keyuecheliangliebiao(String fchrOrgCode, String fchrBusLineID, String Signatrue, String fchrPassWord, String RN, DataCallback<T1Array<YuyuexunlianSM>> callback){
		L.service.request("Keyuecheliangliebiao")
			.header("Content-Type","application/JSON")
			.returns(YuyuexunlianSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrBusLineID, Signatrue, fchrPassWord, RN
				)
				
			.whenDone(callback);
	}
	/**
	 * Appends the current time as a java.sql.Date built at the moment the method runs; this fully
	 * qualified type is the same one the bare Date in Zaixianzhifufangshi and Lianxiwomen refers
	 * to through the java.sql.Date import.
	 */
	public static void Huoqukaotixuanxiang(String fchrOrgCode, String fchrKMQuestionID, DataCallback<ArrayList<KaotixuanxiangSM>> callback){
		L.service.request("Huoqukaotixuanxiang")
			.header("Content-Type","application/JSON")
			.returns(KaotixuanxiangSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrKMQuestionID, new java.sql.Date(System.currentTimeMillis())
				)
				
			.whenDone(callback);
	}
	/**
	 * Date here resolves to java.sql.Date through the import; switching that import to
	 * java.util.Date would change the type sent by this method and Lianxiwomen, but not by
	 * Huoqukaotixuanxiang.
	 */
	public static void Zaixianzhifufangshi(String fchrOrgCode, DataCallback<ArrayList<ZhifufangshiSM>> callback){
		L.service.request("Zaixianzhifufangshi")
			.header("Content-Type","application/JSON")
			.returns(ZhifufangshiSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, new Date(System.currentTimeMillis())
				)
				
			.whenDone(callback);
	}
	/**
	 * Like Zaixianzhifufangshi, it adds a current-time Date after fchrOrgCode.
	 */
	public static void Lianxiwomen(String fchrOrgCode, DataCallback<ArrayList<LianxiwomenSM>> callback){
		L.service.request("Lianxiwomen")
			.header("Content-Type","application/JSON")
			.returns(LianxiwomenSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, new Date(System.currentTimeMillis())
				)
				
			.whenDone(callback);
	}
	/**
	 * Coordinates are Strings, sent after fchrOrgCode and fchrCarNO with no numeric check.
	 */
	public static void Bancheshishiweizhi(String fchrOrgCode, String fchrCarNO, String Location_X, String Location_Y, DataCallback<ArrayList<BancheshishiweizhiSM>> callback){
		L.service.request("Bancheshishiweizhi")
			.header("Content-Type","application/JSON")
			.returns(BancheshishiweizhiSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode, fchrCarNO, Location_X, Location_Y
				)
				
			.whenDone(callback);
	}
	/**
	 * Takes no org code parameter and reads AppStore.fchrOrgCode instead, so whatever AppStore
	 * holds at call time is sent; it must be set before this call.
	 */
	public static void Huoquhukousuozaidi(DataCallback<ArrayList<HuoquhukousuozaidiSM>> callback){
		L.service.request("Huoquhukousuozaidi")
			.header("Content-Type","application/JSON")
			.returns(HuoquhukousuozaidiSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", AppStore.fchrOrgCode
				)
				
			.whenDone(callback);
	}
	/**
	 * Needs only fchrOrgCode.
	 */
	public static void Huoquxuecheliucheng(String fchrOrgCode, DataCallback<ArrayList<HuoquxuecheliuchengSM>> callback){
		L.service.request("Huoquxuecheliucheng")
			.header("Content-Type","application/JSON")
			.returns(HuoquxuecheliuchengSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode
				)
				
			.whenDone(callback);
	}
	/**
	 * Needs only fchrOrgCode.
	 */
	public static void Huoqubaomingliucheng(String fchrOrgCode, DataCallback<ArrayList<HuoqubaomingliuchengSM>> callback){
		L.service.request("Huoqubaomingliucheng")
			.header("Content-Type","application/JSON")
			.returns(HuoqubaomingliuchengSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode
				)
				
			.whenDone(callback);
	}
	/**
	 * Sends fchrOrgCode then peixunfangshiid.
	 */
	public static void Huoquyouhuifangshi(String fchrOrgCode,String peixunfangshiid, DataCallback<ArrayList<HuoquyouhuifangshiSM>> callback){
		L.service.request("Huoquyouhuifangshi")
			.header("Content-Type","application/JSON")
			.returns(HuoquyouhuifangshiSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", fchrOrgCode,peixunfangshiid
				)
				
			.whenDone(callback);
	}
	/**
	 * Reuses the HuoquxuecheliuchengSM element class and callback type of Huoquxuecheliucheng, but
	 * takes the org code from AppStore instead of a parameter.
	 */
	public static void Huoqutuixueliucheng(DataCallback<ArrayList<HuoquxuecheliuchengSM>> callback){
		L.service.request("Huoqutuixueliucheng")
			.header("Content-Type","application/JSON")
			.returns(HuoquxuecheliuchengSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", AppStore.fchrOrgCode
				)
				
			.whenDone(callback);
	}
	/**
	 * photo travels as a String after AppStore.fchrOrgCode and dingdanhao; shangchuanzhengjian2
	 * sends the same arguments and differs only in its operation name.
	 */
	public static void shangchuanzhengjian(String dingdanhao,String photo,DataCallback<T1Array<ResponseSM>> callback){
		L.service.request("shangchuanzhengjian")
			.header("Content-Type","application/JSON")
			.returns(ResponseSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", AppStore.fchrOrgCode,dingdanhao,photo
				)
			.whenDone(callback);
	}
	/**
	 * Identical to shangchuanzhengjian apart from the operation name.
	 */
	public static void shangchuanzhengjian2(String dingdanhao,String photo,DataCallback<T1Array<ResponseSM>> callback){
		L.service.request("shangchuanzhengjian2")
			.header("Content-Type","application/JSON")
			.returns(ResponseSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", AppStore.fchrOrgCode,dingdanhao,photo
				)
			.whenDone(callback);
	}
	/**
	 * Reads both AppStore.fchrOrgCode and AppStore.fchrStudentID, so both must be set first. It
	 * returns PingjiajiaolianyuanSM inside a T1Array, whereas Pingjiajiaolianyuan delivers the
	 * same class in an ArrayList. fintStar is forwarded unchecked, and RN comes before sign.
	 */
	public static void pingjiayuangong(String fchrEmployee, String fchrMsg,int fintStar, String RN, String sign,DataCallback<T1Array<PingjiajiaolianyuanSM>> callback){
		L.service.request("pingjiayuangong")
			.header("Content-Type","application/JSON")
			.returns(PingjiajiaolianyuanSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", AppStore.fchrOrgCode,AppStore.fchrStudentID,fchrEmployee,fchrMsg,fintStar,RN,sign
				)
			.whenDone(callback);
	}
	/**
	 * Also reads AppStore.fchrOrgCode and fchrStudentID, followed by fchrKeyword, RN and sign.
	 */
	public static void huoquyuangongliebiao(String fchrKeyword, String RN, String sign,DataCallback<T1Array<HuoquyuangongliebiaoSM>> callback){
		L.service.request("huoquyuangongliebiao")
			.header("Content-Type","application/JSON")
			.returns(HuoquyuangongliebiaoSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", AppStore.fchrOrgCode,AppStore.fchrStudentID,fchrKeyword,RN,sign
				)
			.whenDone(callback);
	}
	/**
	 * Takes no input beyond the callback; the org code comes from AppStore.
	 */
	public static void huoquxiaoyuanditu(DataCallback<T1Array<HuoquDituDataSM>> callback){
		L.service.request("huoquxiaoyuanditu")
			.header("Content-Type","application/JSON")
			.returns(HuoquDituDataSM.class)
			.with
				(
					"APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", AppStore.fchrOrgCode
				)
			.whenDone(callback);
	}

}
