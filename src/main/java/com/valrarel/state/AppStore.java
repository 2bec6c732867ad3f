/*
 * Holds app-wide mutable state as public static fields that any class can read or write. It covers
 * device and version details, service keys, the last service error, the student's sign-up and
 * order data, navigation markers and news details. Values last only as long as the process.
 * Test1Decoder writes errorCode on each decoded envelope, MyApplication.getVersion fills
 * versionCode, Test1Encoder reads versionCode into each request token, and ShareUtil reads the
 * news title.
 */
package com.valrarel.state;

import com.valrarel.cellviewmodel.HuoquchexingVM;
import com.valrarel.cellviewmodel.ShenfenleixingListBoxCellVM;
import com.valrarel.cellviewmodel.TongZhicellviewVM;
import com.valrarel.cellviewmodel.XinWenMoKuaicellviewVM;
import com.valrarel.cellviewmodel.YuyuexunlianviewVM;
import com.valrarel.viewmodel.DingdanVM;

/**
 * @ClassName: AppStore
 * @Description: 静态变量，不进本地存储
 */
public class AppStore
{
    public static int dianjichexingtupian;//1是在车型界面，2是在确认报名界面，3是在订单详情界面
    /**
     * 首页资讯模块得到的所有信息
     */
    public static XinWenMoKuaicellviewVM xinWenMoKuaicellviewVM;
    /**
     * 预约训练所得到的VM
     */
    public static YuyuexunlianviewVM yuyuexunlianviewVM;
    public static  Object object;
    /**
     * 从各分馆跳到确认在线报名界面之后，要根据id来定向到相应的分馆
     */
    public static int jutizhandian;//1是第二红灯，2是3号训练场，3是维多利亚
    
    /**
     * 设备号
     */
    public static String DeviceID = "";
    public static String DeviceName = "";
    public static String DeviceModel = "";
    public static String SystemName = "";
    /**
     * Version is a fixed string, separate from versionCode, which is filled at startup.
     */
    public static String Version = "1.0.1";
    public static String systemVersion = "";
    public static String CurrentVersion;
    
    public static final String AppID = "YOUR_APP_ID";
    public static final String AppSecret = "YOUR_APP_SECRET";
    public static final String SecurityKey = "YOUR_SECURITY_KEY";
    /**
     * Unlike the final keys above, this one is mutable and starts as "-1".
     */
    public static String MD5SecurityKey = "-1";
    
    /**
     * Holds the package versionName, not the numeric version code. It stays null until
     * MyApplication.getVersion runs in onCreate, so a token encoded before then would contain the
     * text "null".
     */
    public static String versionCode;//当前应用的版本号
    
    /**
     * Overwritten by Test1Decoder whenever an envelope is decoded, so it describes only the latest
     * reply; 0 means the value was parsed.
     */
    public static int errorCode;//接口返回的错误码
    /**
     * Test1Decoder sets this only for a non-zero code and does not clear it on success, so it is
     * meaningful only while errorCode is non-zero.
     */
    public static String errorMessage;//接口返回的错误信息
    
    public static String fchrOrgCode = "";//用户ID
    /**
     * These sign-up fields start as the string "-1" rather than null, so a null check does not
     * tell whether they were set.
     */
    public static String fchrStudentName = "-1";//考生姓名
    public static String fchrCerTypeID = "-1";//证件类型ID
    public static String fchrIDCardNO = "-1";//身份证号码
    public static String fchrMobile = "-1";//手机号
    public static String fchrValidCode = "-1";//手机验证码
    public static int fchrPageLoc = 0;//当前处于模拟操作的第几页
    public static String fchrTrainPriceID = "-1";//套餐价格ID
    public static String flotFirstAmountt = "-1";//首付金额
    public static String fchrPayTypeID = "-1";//支付方式ID
    public static String  fchrBank = "-1";//银行
    public static String fchrPreferentialWayID;
    public static String cheandbanxing = "C1 桑塔纳 预约计时班";
    public static String currentXiaoQu = "北京校区";
    public static String zaixianbaomingdingdanhao = "-1";
    public static String yonghuid;
    public static String fchrIDCardNOPhoto;//身份证正面
    public static String fchrIDCardNOPhoto2;//身份证反面
    public static String fchrStudentID = "";//学员号
    public static String fchrPassWord = "";//登陆密码
    public static String flotPreMoney;//预付金额
    public static String fchrOnlinePayTypeID;//预付方式
    public static String fchrOnlinePayType;//预付方式
    public static String link;//支付宝必要字段
    public static String guoqishijian;//订单过期时间
    public static String flotShouldAmount;//订单总金额
    public static String yuangongbianhao;//员工编号
    public static String baomingxiaoqu;//报名校区
    public static String jiaoxiaodizhi;//驾校地址
    public static String jiaoxiaoyoubian;//驾校邮编
    public static String jiazhaoleixing;//驾照类型
    public static int tuixuesuoyin;// 1是报名操作，2是退学属于，3是改签撮科三//4是改签单独补科二成功后返回界面//5是修改地址确定修改之后//6来自废驳学员不退学给驾校提交资料申请
    public static int paizhaobiaozhi;//  1是点击上传图片，2是返回按钮的点击事件
    public static String fchrApiUrl;
    public static String fchrTel;
    public static String zhengjianleixing2;
    public static ShenfenleixingListBoxCellVM zhengjianleixing;
    public static HuoquchexingVM HuoquchexingVM;
    public static String fchrTimestamp;//时间戳
    public static boolean isback;
    public static String city;
    public static String zhengjiandizhi;
    public static int tishisuoyin;//0退学，1是撮科三，2是撮科一 ，3是选择分馆报名,4 充值
    public static boolean isexit;
    public static String shishoujie;//退学中实收金额
    public static String name;//姓名
    public static String hukouleixingid;
    public static String chexingID;
    public static String zhandianID;
    public static String xianluID;
    public static String chexingtupian;
    public static String chexing;
    public static String xianluName;
    public static String zhandianName;
    public static String fenbubaomingtupianURL;
    public static TongZhicellviewVM tongzhivm;
    public static String kaoti;
    public static String fchrFullStreet;
    public static String banxing;
    public static String banxingname;
    public static String banxingjieshao;
    public static int jiazaiactivity;
    public static double lot;
    public static double lat;
    public static int tiaozhuanxinwenxiangqing; // 1是首页轮播，2是资讯模块，3积分兑换，4我的积分是否已兑换，5在线报名界面
    public static int xinwenxiangqing;
    public static String  xinwenxiangqinglink;//资讯模块和广告的详情连接地址
    public static String xinwentupian;//资讯模块各种跳连接图片地址
    /**
     * ShareUtil reads this as the share title each time a share is built.
     */
    public static String xinwentitle;
    /**
     * ShareUtil copies this into its JIANJIE constant once, when ShareUtil is first loaded, so
     * later changes don't reach that copy.
     */
    public static String xinwenjianjie;
    public static double flotYCoordinate;
    public static double flotXCoordinate;
    public static DingdanVM dingdan;
    /**
     * 给资讯模块分类的
     */
    public static final String XINWEN_HANGYEDONGTAI = "101102";//行业动态
    public static final String XINWEN_CHANGJIANWENTI = "101105";//常见问题
    public static final String XINWEN_JIAOGUANJUXINXI = "101103";//交管局信息
    public static final String XINWEN_XIAONEIXINWEN = "101100";//校内新闻
    public static int zaixianbaoming2 = 0;//0为正常状态，1是我的信息完善，2是我的修改地址
    public static String fchrColAddress = "";//上门推荐报名地址
    public static String fdtmColDate = "";//上门推荐报名时间
    public static String fchrPhotoBaseUrl = "";//头像地址
    public static int tiaozhuanzaixianbaoming5 = 0;//从我的信息完善转到在线报名的操作的标识,如果等于0则没有改变地址，如果是1则改变地址
}
