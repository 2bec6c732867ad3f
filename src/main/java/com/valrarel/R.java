package com.valrarel;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int btn_click_alpha_anim=0x7f040000;
        public static final int btn_click_scale_anim=0x7f040001;
        public static final int custom_item_anim=0x7f040002;
        public static final int layout_animation=0x7f040003;
        public static final int shake_umeng_socialize_cycle_5=0x7f040004;
        public static final int shake_umeng_socialize_dlg_alpha=0x7f040005;
        public static final int shake_umeng_socialize_dlg_scale=0x7f040006;
        public static final int shake_umeng_socialize_edit_anim=0x7f040007;
        public static final int shake_umeng_socialize_imageview_rotate=0x7f040008;
        public static final int shake_umeng_socialize_scrshot_dlg=0x7f040009;
        public static final int umeng_socialize_fade_in=0x7f04000a;
        public static final int umeng_socialize_fade_out=0x7f04000b;
        public static final int umeng_socialize_shareboard_animation_in=0x7f04000c;
        public static final int umeng_socialize_shareboard_animation_out=0x7f04000d;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f04000e;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f04000f;
    }
    public static final class attr {
        public static final int bitmap=0x7f01000b;
        public static final int cellSpacing=0x7f01001c;
        public static final int columnCount=0x7f010026;
        public static final int com_facebook_auxiliary_view_position=0x7f010034;
        public static final int com_facebook_confirm_logout=0x7f01002a;
        public static final int com_facebook_login_text=0x7f01002b;
        public static final int com_facebook_logout_text=0x7f01002c;
        public static final int com_facebook_object_id=0x7f010031;
        public static final int com_facebook_object_type=0x7f010032;
        public static final int com_facebook_preset_size=0x7f01002e;
        public static final int com_facebook_style=0x7f010033;
        public static final int com_facebook_tooltip_mode=0x7f01002d;
        public static final int com_facebook_foreground_color=0x7f010030;
        public static final int com_facebook_horizontal_alignment=0x7f010035;
        public static final int com_facebook_is_cropped=0x7f01002f;
        public static final int contentPadding=0x7f01001b;
        public static final int divideHeaderItemsEqually=0x7f010008;
        public static final int dotControl=0x7f010000;
        public static final int drawerLocation=0x7f010013;
        public static final int hGravity=0x7f010028;
        public static final int headerBackgroundColor=0x7f010004;
        public static final int headerBackgroundDrawable=0x7f010002;
        public static final int headerItemClass=0x7f010007;
        public static final int headerLocation=0x7f010006;
        public static final int hitToCollapse=0x7f010017;
        public static final int image=0x7f01000d;
        public static final int imageLocation=0x7f010011;
        public static final int isDraggingEnabled=0x7f010009;
        public static final int isPaginatable=0x7f01001e;
        public static final int isRefreshable=0x7f01001d;
        public static final int isToggleEnabled=0x7f010025;
        public static final int layout=0x7f01001a;
        public static final int leftDrawerEffect=0x7f010014;
        public static final int maskColor=0x7f010016;
        public static final int message=0x7f01000c;
        public static final int orientation=0x7f010021;
        public static final int pageSize=0x7f01001f;
        public static final int pressedBackground=0x7f010019;
        public static final int releasedBackground=0x7f010018;
        public static final int resourceID=0x7f010020;
        public static final int rightDrawerEffect=0x7f010015;
        public static final int selectMode=0x7f010027;
        public static final int selectedHeaderBackgroundColor=0x7f010005;
        public static final int selectedHeaderBackgroundDrawable=0x7f010003;
        public static final int selectedImage=0x7f01000e;
        public static final int showScrollbar=0x7f01000a;
        public static final int spacing=0x7f010001;
        public static final int spacingAfterLastItem=0x7f010024;
        public static final int spacingBetweenItems=0x7f010023;
        public static final int speed=0x7f010022;
        public static final int supportsDragging=0x7f010012;
        public static final int text=0x7f01000f;
        public static final int textColor=0x7f010010;
        public static final int vGravity=0x7f010029;
    }
    public static final class color {
        public static final int accent_1=0x7f070006;
        public static final int all_track_color=0x7f07000a;
        public static final int background_1=0x7f070008;
        public static final int block_column_1=0x7f07000b;
        public static final int block_column_2=0x7f07000c;
        public static final int block_column_3=0x7f07000d;
        public static final int body_text_1=0x7f070001;
        public static final int body_text_1_inverse=0x7f070004;
        public static final int body_text_2=0x7f070002;
        public static final int body_text_2_inverse=0x7f070005;
        public static final int body_text_disabled=0x7f070003;
        public static final int chengse=0x7f07000e;
        public static final int gray=0x7f070000;
        public static final int heise=0x7f07000f;
        public static final int hyperlink=0x7f070007;
        public static final int whats_on_separator=0x7f070009;
        public static final int umeng_socialize_color_group=0x7f070011;
        public static final int umeng_socialize_comments_bg=0x7f070010;
        public static final int umeng_socialize_divider=0x7f070014;
        public static final int umeng_socialize_edit_bg=0x7f07001b;
        public static final int umeng_socialize_grid_divider_line=0x7f07001c;
        public static final int umeng_socialize_list_item_bgcolor=0x7f070013;
        public static final int umeng_socialize_list_item_textcolor=0x7f070012;
        public static final int umeng_socialize_text_friends_list=0x7f070017;
        public static final int umeng_socialize_text_share_content=0x7f070018;
        public static final int umeng_socialize_text_time=0x7f070015;
        public static final int umeng_socialize_text_title=0x7f070016;
        public static final int umeng_socialize_text_ucenter=0x7f07001a;
        public static final int umeng_socialize_ucenter_bg=0x7f070019;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0000;
        public static final int activity_vertical_margin=0x7f0a0001;
        public static final int font_10=0x7f0a0002;
        public static final int font_12=0x7f0a0003;
        public static final int font_14=0x7f0a0004;
        public static final int font_15=0x7f0a0005;
        public static final int font_16=0x7f0a0006;
        public static final int font_18=0x7f0a0007;
        public static final int font_20=0x7f0a0008;
        public static final int grid_item_height=0x7f0a0009;
        public static final int alphabet_size=0x7f0a000a;
        public static final int umeng_socialize_pad_window_height=0x7f0a000b;
        public static final int umeng_socialize_pad_window_width=0x7f0a000c;
    }
    public static final class drawable {
        public static final int _102=0x7f020000;
        public static final int _2433=0x7f020001;
        public static final int _58=0x7f020002;
        public static final int _86=0x7f020003;
        public static final int _89=0x7f020004;
        public static final int _96=0x7f020005;
        public static final int actionbar_back_indicator=0x7f020006;
        public static final int actionbar_compat_background=0x7f020007;
        public static final int actionbar_compat_logo=0x7f020008;
        public static final int actionbar_compat_separator=0x7f020009;
        public static final int back=0x7f02000a;
        public static final int baixian1=0x7f02000b;
        public static final int banchechaxun=0x7f02000c;
        public static final int banner=0x7f02000d;
        public static final int bannerpic=0x7f02000e;
        public static final int bannertext=0x7f02000f;
        public static final int bantouming=0x7f020010;
        public static final int baomingditiao=0x7f020011;
        public static final int baomingjitijian=0x7f020012;
        public static final int bianyuanshuxian=0x7f020013;
        public static final int biaoqiantab=0x7f020014;
        public static final int biaotibeijingban=0x7f020015;
        public static final int biaotibeijingda=0x7f020016;
        public static final int botton=0x7f020017;
        public static final int btn_bg_pressed=0x7f020018;
        public static final int btn_bg_selected=0x7f020019;
        public static final int bus=0x7f02001a;
        public static final int ceping=0x7f02001b;
        public static final int chakancuoti=0x7f02001c;
        public static final int chetupian=0x7f02001d;
        public static final int chongkaoyibian=0x7f02001e;
        public static final int com_facebook_button_icon=0x7f02001f;
        public static final int com_facebook_button_like_icon_selected=0x7f020020;
        public static final int com_facebook_button_send_icon=0x7f020021;
        public static final int com_facebook_close=0x7f020022;
        public static final int com_facebook_tooltip_black_background=0x7f020023;
        public static final int com_facebook_tooltip_black_bottomnub=0x7f020024;
        public static final int com_facebook_tooltip_black_topnub=0x7f020025;
        public static final int com_facebook_tooltip_black_xout=0x7f020026;
        public static final int com_facebook_tooltip_blue_background=0x7f020027;
        public static final int com_facebook_tooltip_blue_bottomnub=0x7f020028;
        public static final int com_facebook_tooltip_blue_topnub=0x7f020029;
        public static final int com_facebook_tooltip_blue_xout=0x7f02002a;
        public static final int cuotibg=0x7f02002b;
        public static final int dabaipianzi=0x7f02002c;
        public static final int dadikuang=0x7f02002d;
        public static final int daohang=0x7f02002e;
        public static final int dashurukuang=0x7f02002f;
        public static final int data=0x7f020030;
        public static final int defenbg=0x7f020031;
        public static final int denglu_bg=0x7f020032;
        public static final int denglubei=0x7f020033;
        public static final int denglufenge=0x7f020034;
        public static final int dengluqueding=0x7f020035;
        public static final int dengluqueding_selector=0x7f020036;
        public static final int dfss=0x7f020037;
        public static final int dibutab=0x7f020038;
        public static final int didianbai=0x7f020039;
        public static final int dingdan=0x7f02003a;
        public static final int dingdanbg=0x7f02003b;
        public static final int dingdandianji=0x7f02003c;
        public static final int dingdanhaobeijing=0x7f02003d;
        public static final int divider=0x7f02003e;
        public static final int duigou=0x7f02003f;
        public static final int fangdajing=0x7f020040;
        public static final int fanhui=0x7f020041;
        public static final int fanhui_selector=0x7f020042;
        public static final int fenbuchakanditu=0x7f020043;
        public static final int fenbudadianhua=0x7f020044;
        public static final int fenbuzhaopian=0x7f020045;
        public static final int fenchang=0x7f020046;
        public static final int fenduan=0x7f020047;
        public static final int fengexianhengxiang=0x7f020048;
        public static final int fenjieh=0x7f020049;
        public static final int fenjies=0x7f02004a;
        public static final int file=0x7f02004b;
        public static final int folder=0x7f02004c;
        public static final int fukuan=0x7f02004d;
        public static final int genghuan=0x7f02004e;
        public static final int genghuan_selector=0x7f02004f;
        public static final int gerendiban=0x7f020050;
        public static final int gerengaimima=0x7f020051;
        public static final int gerenjiben=0x7f020052;
        public static final int gerenjilu=0x7f020053;
        public static final int gerenpeixunjilu=0x7f020054;
        public static final int gerenyiyuyue=0x7f020055;
        public static final int gerenyouxiujiaolian=0x7f020056;
        public static final int gerenyueche=0x7f020057;
        public static final int gerenzhongxin=0x7f020058;
        public static final int gerenzhongxin1=0x7f020059;
        public static final int gerenzhongxin1_selector=0x7f02005a;
        public static final int gerenzhongxin_selector=0x7f02005b;
        public static final int gerenzhongxindianji=0x7f02005c;
        public static final int gerenzhongxindianji1=0x7f02005d;
        public static final int guibin=0x7f02005e;
        public static final int hangyedongtai=0x7f02005f;
        public static final int haorenhaoshihui=0x7f020060;
        public static final int home=0x7f020061;
        public static final int huanyipi=0x7f020062;
        public static final int huanyiye_selector=0x7f020063;
        public static final int huidian=0x7f020064;
        public static final int ic_action_search=0x7f020065;
        public static final int ic_launcher=0x7f020066;
        public static final int ic_title_home_default=0x7f020067;
        public static final int ic_title_refresh_default=0x7f020068;
        public static final int ic_title_share_default=0x7f020069;
        public static final int icon=0x7f02006a;
        public static final int icon_gcoding=0x7f02006b;
        public static final int icon_marka=0x7f02006c;
        public static final int icon_markb=0x7f02006d;
        public static final int icon_markc=0x7f02006e;
        public static final int icon_markd=0x7f02006f;
        public static final int imageviewtupian=0x7f020070;
        public static final int jiantoudianjiyou=0x7f020071;
        public static final int jiantoudianjizuo=0x7f020072;
        public static final int jiaolian_fenge=0x7f020073;
        public static final int jiaolian_pingjia=0x7f020074;
        public static final int jiaotongxinxi=0x7f020075;
        public static final int jiari=0x7f020076;
        public static final int julihuangtiao=0x7f020077;
        public static final int jusefenjie=0x7f020078;
        public static final int juxinghui=0x7f020079;
        public static final int kaishibtn=0x7f02007a;
        public static final int kaishibtn_click=0x7f02007b;
        public static final int kaishidrawable=0x7f02007c;
        public static final int kefutiao=0x7f02007d;
        public static final int kemuji=0x7f02007e;
        public static final int kemukaishi=0x7f02007f;
        public static final int kemukaishi_selector=0x7f020080;
        public static final int kemutihuan=0x7f020081;
        public static final int kongxingxing=0x7f020082;
        public static final int landian=0x7f020083;
        public static final int lianxitibeijing=0x7f020084;
        public static final int lianxiwomen=0x7f020085;
        public static final int liebiao=0x7f020086;
        public static final int logo=0x7f020087;
        public static final int manxingxing=0x7f020088;
        public static final int meiyuan=0x7f020089;
        public static final int messenger_bubble_large_blue=0x7f02008a;
        public static final int messenger_bubble_large_white=0x7f02008b;
        public static final int messenger_bubble_small_blue=0x7f02008c;
        public static final int messenger_bubble_small_white=0x7f02008d;
        public static final int messenger_button_blue_bg_selector=0x7f02008e;
        public static final int messenger_button_send_round_shadow=0x7f02008f;
        public static final int messenger_button_white_bg_selector=0x7f020090;
        public static final int monikaoshi=0x7f020091;
        public static final int newhuanyiye=0x7f020092;
        public static final int nice=0x7f020093;
        public static final int privatejibenxinxi=0x7f020094;
        public static final int privatetousujianyi=0x7f020095;
        public static final int privatexiaoxi=0x7f020096;
        public static final int privatexuechejindu=0x7f020097;
        public static final int privatexunlianjilu=0x7f020098;
        public static final int privateyouxiujiaolian=0x7f020099;
        public static final int privateyueche=0x7f02009a;
        public static final int pull_down_arrow=0x7f02009b;
        public static final int qingchu=0x7f02009c;
        public static final int quxiao_selector=0x7f02009d;
        public static final int quxiaotitlebar=0x7f02009e;
        public static final int quxiaoyuyue=0x7f02009f;
        public static final int refresh=0x7f0200a0;
        public static final int renmingchakanhui=0x7f0200a1;
        public static final int seekbar_style=0x7f0200a2;
        public static final int selectmultiplefiles_selected_file=0x7f0200a3;
        public static final int shake_umeng_socialize_close=0x7f0200a4;
        public static final int shake_umeng_socialize_close_button_style=0x7f0200a5;
        public static final int shake_umeng_socialize_close_pressed=0x7f0200a6;
        public static final int shake_umeng_socialize_edittext_corner=0x7f0200a7;
        public static final int shake_umeng_socialize_imgview_border=0x7f0200a8;
        public static final int shake_umeng_socialize_preview_edit_corners_style=0x7f0200a9;
        public static final int shake_umeng_socialize_shake_layout_corner=0x7f0200aa;
        public static final int shake_umeng_socialize_share_btn_style=0x7f0200ab;
        public static final int shangyiti=0x7f0200ac;
        public static final int shezhi=0x7f0200ad;
        public static final int shezhi1=0x7f0200ae;
        public static final int shezhi_dikuang=0x7f0200af;
        public static final int shezhi_selector=0x7f0200b0;
        public static final int shouye=0x7f0200b1;
        public static final int shouye1=0x7f0200b2;
        public static final int shouye_daohang=0x7f0200b3;
        public static final int shouyeshuaxin=0x7f0200b4;
        public static final int shouyetubiao_selector=0x7f0200b5;
        public static final int shuaxinshouye=0x7f0200b6;
        public static final int shurudikuang=0x7f0200b7;
        public static final int shurukuang=0x7f0200b8;
        public static final int slide_menu_bg=0x7f0200b9;
        public static final int social_introduce=0x7f0200ba;
        public static final int socialize_banner_module=0x7f0200bb;
        public static final int sousuokuang=0x7f0200bc;
        public static final int sucheng=0x7f0200bd;
        public static final int tab_ditu_selector=0x7f0200be;
        public static final int tab_selector=0x7f0200bf;
        public static final int tabhuadong=0x7f0200c0;
        public static final int tabshu=0x7f0200c1;
        public static final int tianjiatupiankuang=0x7f0200c2;
        public static final int tianxiedingdanhao=0x7f0200c3;
        public static final int tianxiejiantou=0x7f0200c4;
        public static final int tianxiename=0x7f0200c5;
        public static final int tianxieshenfenzheng=0x7f0200c6;
        public static final int tihuanbiaoqian=0x7f0200c7;
        public static final int tihuandengluqueding=0x7f0200c8;
        public static final int tihuanfanhui=0x7f0200c9;
        public static final int tihuangenghuan=0x7f0200ca;
        public static final int tihuangerenzhongxin=0x7f0200cb;
        public static final int tihuanguibin=0x7f0200cc;
        public static final int tihuanhangyedongtai=0x7f0200cd;
        public static final int tihuanjiaolian_pingjia=0x7f0200ce;
        public static final int tihuanjiaotongxinxi=0x7f0200cf;
        public static final int tihuanjiari=0x7f0200d0;
        public static final int tihuanjuxing=0x7f0200d1;
        public static final int tihuankefutiao=0x7f0200d2;
        public static final int tihuanprivatexiaoxi=0x7f0200d3;
        public static final int tihuanquxiaotielebar=0x7f0200d4;
        public static final int tihuanshezhi=0x7f0200d5;
        public static final int tihuanshouye=0x7f0200d6;
        public static final int tihuansucheng=0x7f0200d7;
        public static final int tihuantab=0x7f0200d8;
        public static final int tihuantongyi=0x7f0200d9;
        public static final int tihuanweiwancheng=0x7f0200da;
        public static final int tihuanwodedingdan=0x7f0200db;
        public static final int tihuanxiaoneixinwen=0x7f0200dc;
        public static final int tihuanxiaoxitixing=0x7f0200dd;
        public static final int tihuanxiayibu=0x7f0200de;
        public static final int tihuanyanzheng=0x7f0200df;
        public static final int tihuanyiwancheng=0x7f0200e0;
        public static final int tihuanyuyue=0x7f0200e1;
        public static final int tihuanzhinandibu=0x7f0200e2;
        public static final int tijiao=0x7f0200e3;
        public static final int tijiao_selector=0x7f0200e4;
        public static final int tijiaodianji=0x7f0200e5;
        public static final int tishidian=0x7f0200e6;
        public static final int titleviewbg=0x7f0200e7;
        public static final int tongyi=0x7f0200e8;
        public static final int tousu=0x7f0200e9;
        public static final int tupian1=0x7f0200ea;
        public static final int tupian2=0x7f0200eb;
        public static final int tupian3=0x7f0200ec;
        public static final int umeng_default_avatar=0x7f0200ed;
        public static final int umeng_example_shape_gradient_grey_7=0x7f0200ee;
        public static final int umeng_example_shape_hollow_grey=0x7f0200ef;
        public static final int umeng_example_socialize_action_icon=0x7f0200f0;
        public static final int umeng_example_socialize_personal=0x7f0200f1;
        public static final int umeng_example_socialize_wel=0x7f0200f2;
        public static final int umeng_socialize_action_back=0x7f0200f3;
        public static final int umeng_socialize_action_back_normal=0x7f0200f4;
        public static final int umeng_socialize_action_back_selected=0x7f0200f5;
        public static final int umeng_socialize_action_like=0x7f0200f6;
        public static final int umeng_socialize_action_personal_icon=0x7f0200f7;
        public static final int umeng_socialize_action_personal_normal=0x7f0200f8;
        public static final int umeng_socialize_action_personal_selected=0x7f0200f9;
        public static final int umeng_socialize_action_share_icon=0x7f0200fa;
        public static final int umeng_socialize_action_share_normal=0x7f0200fb;
        public static final int umeng_socialize_action_share_selected=0x7f0200fc;
        public static final int umeng_socialize_action_unlike=0x7f0200fd;
        public static final int umeng_socialize_actionbar_bg=0x7f0200fe;
        public static final int umeng_socialize_at_button=0x7f0200ff;
        public static final int umeng_socialize_at_normal=0x7f020100;
        public static final int umeng_socialize_at_selected=0x7f020101;
        public static final int umeng_socialize_bind_bg=0x7f020102;
        public static final int umeng_socialize_button_blue=0x7f020103;
        public static final int umeng_socialize_button_grey=0x7f020104;
        public static final int umeng_socialize_button_grey_blue=0x7f020105;
        public static final int umeng_socialize_button_login=0x7f020106;
        public static final int umeng_socialize_button_login_normal=0x7f020107;
        public static final int umeng_socialize_button_login_pressed=0x7f020108;
        public static final int umeng_socialize_button_red=0x7f020109;
        public static final int umeng_socialize_button_red_blue=0x7f02010a;
        public static final int umeng_socialize_button_white=0x7f02010b;
        public static final int umeng_socialize_button_white_blue=0x7f02010c;
        public static final int umeng_socialize_checked=0x7f02010d;
        public static final int umeng_socialize_comment_bg=0x7f02010e;
        public static final int umeng_socialize_comment_icon=0x7f02010f;
        public static final int umeng_socialize_comment_item_bg_shape=0x7f020110;
        public static final int umeng_socialize_comment_normal=0x7f020111;
        public static final int umeng_socialize_comment_selected=0x7f020112;
        public static final int umeng_socialize_commnet_header_bg=0x7f020113;
        public static final int umeng_socialize_default_avatar=0x7f020114;
        public static final int umeng_socialize_divider_line=0x7f020115;
        public static final int umeng_socialize_douban_off=0x7f020116;
        public static final int umeng_socialize_douban_on=0x7f020117;
        public static final int umeng_socialize_evernote=0x7f020118;
        public static final int umeng_socialize_evernote_gray=0x7f020119;
        public static final int umeng_socialize_example_setting=0x7f02011a;
        public static final int umeng_socialize_facebook=0x7f02011b;
        public static final int umeng_socialize_facebook_close=0x7f02011c;
        public static final int umeng_socialize_facebook_off=0x7f02011d;
        public static final int umeng_socialize_fetch_image=0x7f02011e;
        public static final int umeng_socialize_fetch_location_disabled=0x7f02011f;
        public static final int umeng_socialize_flickr=0x7f020120;
        public static final int umeng_socialize_flickr_gray=0x7f020121;
        public static final int umeng_socialize_follow_check=0x7f020122;
        public static final int umeng_socialize_follow_off=0x7f020123;
        public static final int umeng_socialize_follow_on=0x7f020124;
        public static final int umeng_socialize_gmail_off=0x7f020125;
        public static final int umeng_socialize_gmail_on=0x7f020126;
        public static final int umeng_socialize_google=0x7f020127;
        public static final int umeng_socialize_instagram_off=0x7f020128;
        public static final int umeng_socialize_instagram_on=0x7f020129;
        public static final int umeng_socialize_kakao=0x7f02012a;
        public static final int umeng_socialize_kakao_gray=0x7f02012b;
        public static final int umeng_socialize_laiwang=0x7f02012c;
        public static final int umeng_socialize_laiwang_dynamic=0x7f02012d;
        public static final int umeng_socialize_laiwang_dynamic_gray=0x7f02012e;
        public static final int umeng_socialize_laiwang_gray=0x7f02012f;
        public static final int umeng_socialize_light_bar_bg=0x7f020130;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f020131;
        public static final int umeng_socialize_line=0x7f020132;
        public static final int umeng_socialize_line_gray=0x7f020133;
        public static final int umeng_socialize_linkedin=0x7f020134;
        public static final int umeng_socialize_linkedin_gray=0x7f020135;
        public static final int umeng_socialize_location_grey=0x7f020136;
        public static final int umeng_socialize_location_ic=0x7f020137;
        public static final int umeng_socialize_location_mark=0x7f020138;
        public static final int umeng_socialize_location_off=0x7f020139;
        public static final int umeng_socialize_location_on=0x7f02013a;
        public static final int umeng_socialize_nav_bar_bg=0x7f02013b;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f02013c;
        public static final int umeng_socialize_oauth_check=0x7f02013d;
        public static final int umeng_socialize_oauth_check_off=0x7f02013e;
        public static final int umeng_socialize_oauth_check_on=0x7f02013f;
        public static final int umeng_socialize_pinterest=0x7f020140;
        public static final int umeng_socialize_pinterest_gray=0x7f020141;
        public static final int umeng_socialize_pocket=0x7f020142;
        public static final int umeng_socialize_pocket_gray=0x7f020143;
        public static final int umeng_socialize_pulltorefresh_arrow=0x7f020144;
        public static final int umeng_socialize_pv=0x7f020145;
        public static final int umeng_socialize_qq_off=0x7f020146;
        public static final int umeng_socialize_qq_on=0x7f020147;
        public static final int umeng_socialize_qzone_off=0x7f020148;
        public static final int umeng_socialize_qzone_on=0x7f020149;
        public static final int umeng_socialize_refersh=0x7f02014a;
        public static final int umeng_socialize_renren_off=0x7f02014b;
        public static final int umeng_socialize_renren_on=0x7f02014c;
        public static final int umeng_socialize_search_icon=0x7f02014d;
        public static final int umeng_socialize_shape_solid_black=0x7f02014e;
        public static final int umeng_socialize_shape_solid_grey=0x7f02014f;
        public static final int umeng_socialize_share_music=0x7f020150;
        public static final int umeng_socialize_share_pic=0x7f020151;
        public static final int umeng_socialize_share_to_button=0x7f020152;
        public static final int umeng_socialize_share_transparent_corner=0x7f020153;
        public static final int umeng_socialize_share_video=0x7f020154;
        public static final int umeng_socialize_shareboard_item_background=0x7f020155;
        public static final int umeng_socialize_sidebar_normal=0x7f020156;
        public static final int umeng_socialize_sidebar_selected=0x7f020157;
        public static final int umeng_socialize_sidebar_selector=0x7f020158;
        public static final int umeng_socialize_sina_off=0x7f020159;
        public static final int umeng_socialize_sina_on=0x7f02015a;
        public static final int umeng_socialize_sms_off=0x7f02015b;
        public static final int umeng_socialize_sms_on=0x7f02015c;
        public static final int umeng_socialize_title_back_bt=0x7f02015d;
        public static final int umeng_socialize_title_back_bt_normal=0x7f02015e;
        public static final int umeng_socialize_title_back_bt_selected=0x7f02015f;
        public static final int umeng_socialize_title_right_bt=0x7f020160;
        public static final int umeng_socialize_title_right_bt_normal=0x7f020161;
        public static final int umeng_socialize_title_right_bt_selected=0x7f020162;
        public static final int umeng_socialize_title_tab_button_left=0x7f020163;
        public static final int umeng_socialize_title_tab_button_right=0x7f020164;
        public static final int umeng_socialize_title_tab_left_normal=0x7f020165;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f020166;
        public static final int umeng_socialize_title_tab_right_normal=0x7f020167;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f020168;
        public static final int umeng_socialize_tumblr=0x7f020169;
        public static final int umeng_socialize_tumblr_gray=0x7f02016a;
        public static final int umeng_socialize_twitter=0x7f02016b;
        public static final int umeng_socialize_tx_off=0x7f02016c;
        public static final int umeng_socialize_tx_on=0x7f02016d;
        public static final int umeng_socialize_wechat=0x7f02016e;
        public static final int umeng_socialize_wechat_gray=0x7f02016f;
        public static final int umeng_socialize_whatsapp=0x7f020170;
        public static final int umeng_socialize_whatsapp_gray=0x7f020171;
        public static final int umeng_socialize_window_shadow_pad=0x7f020172;
        public static final int umeng_socialize_wxcircle=0x7f020173;
        public static final int umeng_socialize_wxcircle_gray=0x7f020174;
        public static final int umeng_socialize_x_button=0x7f020175;
        public static final int umeng_socialize_yixin=0x7f020176;
        public static final int umeng_socialize_yixin_circle=0x7f020177;
        public static final int umeng_socialize_yixin_circle_gray=0x7f020178;
        public static final int umeng_socialize_yixin_gray=0x7f020179;
        public static final int umeng_socialize_ynote=0x7f02017a;
        public static final int umeng_socialize_ynote_gray=0x7f02017b;
        public static final int umeng_strock_bg_1=0x7f02017c;
        public static final int umeng_strock_bg_high_light=0x7f02017d;
        public static final int weiwancheng=0x7f02017e;
        public static final int weixin_icon=0x7f02017f;
        public static final int wenzimengban=0x7f020180;
        public static final int wodedingdan=0x7f020181;
        public static final int wodedingdan1=0x7f020182;
        public static final int wodedingdan1_selector=0x7f020183;
        public static final int wodedingdan2=0x7f020184;
        public static final int wodedingdan_selector=0x7f020185;
        public static final int wodedingdandianji1=0x7f020186;
        public static final int wuzan=0x7f020187;
        public static final int wxcircel=0x7f020188;
        public static final int xiadaohang=0x7f020189;
        public static final int xiaoneixinwen=0x7f02018a;
        public static final int xiaoqu=0x7f02018b;
        public static final int xiaoxi_selector=0x7f02018c;
        public static final int xiaoxitixing=0x7f02018d;
        public static final int xiaoyuanditu=0x7f02018e;
        public static final int xiaoyuankefu_selector=0x7f02018f;
        public static final int xiayibu=0x7f020190;
        public static final int xiayibu_selector=0x7f020191;
        public static final int xiayibufengexian=0x7f020192;
        public static final int xiayiti=0x7f020193;
        public static final int xingmingdikuang=0x7f020194;
        public static final int xingmingxiangqing=0x7f020195;
        public static final int xinwengongbao=0x7f020196;
        public static final int xinxitixing_selector=0x7f020197;
        public static final int xuanzekuang=0x7f020198;
        public static final int xuanzekuang_xuanzhong=0x7f020199;
        public static final int xuanzekuangdrawable=0x7f02019a;
        public static final int xuanzetiitemdrawable=0x7f02019b;
        public static final int xuecheliucheng=0x7f02019c;
        public static final int xuechezhinan=0x7f02019d;
        public static final int xunlianbeijingtiao=0x7f02019e;
        public static final int xunliandidian=0x7f02019f;
        public static final int xunlianjilu=0x7f0201a0;
        public static final int yanzheng=0x7f0201a1;
        public static final int yanzheng_selector=0x7f0201a2;
        public static final int yiwancheng=0x7f0201a3;
        public static final int youxiujiaolian_selector=0x7f0201a4;
        public static final int yuyuexunlian_selector=0x7f0201a5;
        public static final int zaixianbaoming=0x7f0201a6;
        public static final int zaixianbaoming1=0x7f0201a7;
        public static final int zaixianbaoming1_selector=0x7f0201a8;
        public static final int zaixianbaomingdianji1=0x7f0201a9;
        public static final int zaixianbaomingfenge=0x7f0201aa;
        public static final int zaixianfenjie=0x7f0201ab;
        public static final int zan=0x7f0201ac;
        public static final int zhengquedaanbg=0x7f0201ad;
        public static final int zhinandibu=0x7f0201ae;
        public static final int zhinandibu_selector=0x7f0201af;
        public static final int zuotibeijingtiao=0x7f0201b0;
    }
    public static final class id {
        public static final int ChexingUI=0x7f090017;
        public static final int GridLayout=0x7f09012b;
        public static final int ImageBox=0x7f0901e5;
        public static final int TitleBarUI=0x7f090067;
        public static final int WritePrivateMessage_tianxie=0x7f09005d;
        public static final int action_settings=0x7f09020a;
        public static final int automatic=0x7f090000;
        public static final int banbenTextView=0x7f090094;
        public static final int banche_tab=0x7f090191;
        public static final int banchechaxun_relativelayout=0x7f090183;
        public static final int banchechaxun_textView=0x7f090184;
        public static final int banchechaxun_titlebar=0x7f090012;
        public static final int banjileixing=0x7f0901cc;
        public static final int banjimiaoshu=0x7f0901d0;
        public static final int bankcard=0x7f0901d7;
        public static final int banner_biaoti=0x7f090207;
        public static final int banxingjianjie=0x7f0901ca;
        public static final int banxinglistBox=0x7f0900dc;
        public static final int baomingrexian1=0x7f090046;
        public static final int baomingrexian1Linearlayout1=0x7f090045;
        public static final int baomingrexian1Linearlayout2=0x7f090047;
        public static final int baomingrexian1Linearlayout3=0x7f090049;
        public static final int baomingrexian2=0x7f090048;
        public static final int baomingrexian3=0x7f09004a;
        public static final int baomingzhinan_titlebar=0x7f090014;
        public static final int biaotiTextView=0x7f0901e2;
        public static final int bmapView=0x7f090023;
        public static final int bmapView1=0x7f090084;
        public static final int bottom=0x7f09000c;
        public static final int bottomBar=0x7f0900ca;
        public static final int bottomContainer=0x7f0900ce;
        public static final int bottomview_fengexian=0x7f0900e1;
        public static final int box_count=0x7f09000b;
        public static final int button=0x7f09000a;
        public static final int cancelButton=0x7f0900d0;
        public static final int cb_item_kaishidati=0x7f0900b9;
        public static final int center=0x7f09000f;
        public static final int ceshixianlutu=0x7f0901aa;
        public static final int changjian_listbox=0x7f090016;
        public static final int changjian_titlebar=0x7f090015;
        public static final int changjianwenti_biaoti=0x7f0900ed;
        public static final int chexing=0x7f0901cf;
        public static final int chexingRelativeLayout=0x7f0901bb;
        public static final int chexinglistBox=0x7f090135;
        public static final int chexingmingchengTextView=0x7f0900ee;
        public static final int chezhongRelativeLayout=0x7f0901b9;
        public static final int comeback_password=0x7f09013b;
        public static final int confirmButton=0x7f0900cf;
        public static final int container=0x7f0900c1;
        public static final int containerScrollView=0x7f09008f;
        public static final int contentContainer=0x7f090099;
        public static final int contentTextView=0x7f0900da;
        public static final int daan_a=0x7f090165;
        public static final int daan_b=0x7f090168;
        public static final int daan_c=0x7f09016b;
        public static final int daan_d=0x7f09016e;
        public static final int daantv_item_kaishidati=0x7f0900ba;
        public static final int datijieguo_kaoshiUI=0x7f090019;
        public static final int datijieguo_titlebar=0x7f090018;
        public static final int datijieshu_titlebar=0x7f09001d;
        public static final int denglu_mima=0x7f090139;
        public static final int denglu_shurukuang=0x7f090137;
        public static final int denglu_zhanghao=0x7f090138;
        public static final int denglufanhui=0x7f090136;
        public static final int dengluqueding_textview=0x7f09013a;
        public static final int dialogLinearLayout=0x7f090093;
        public static final int dianjixianlu_imagebox=0x7f090130;
        public static final int dianjixianlu_name=0x7f090132;
        public static final int dianjixianlu_timer=0x7f090133;
        public static final int dianjixianlu_weizhimiaoshu=0x7f090134;
        public static final int dibulayout_lianxiti=0x7f0900a9;
        public static final int diergeImageBox=0x7f0901dd;
        public static final int dierge_xingxing=0x7f090102;
        public static final int dingdan_date=0x7f09010f;
        public static final int dingdan_listbox=0x7f09006c;
        public static final int dingdan_name=0x7f090111;
        public static final int dingdan_number=0x7f09010e;
        public static final int dingdan_titlebar=0x7f09006b;
        public static final int dingdan_xinxi=0x7f090112;
        public static final int dingdan_zhuangtai=0x7f090113;
        public static final int dingdanhao_rela=0x7f09017b;
        public static final int dingdanxiangqing_relativelayout=0x7f09010d;
        public static final int dingdanxinxiLinearLayout=0x7f090173;
        public static final int dingdanxinxi_cardcode=0x7f090143;
        public static final int dingdanxinxi_cardtype=0x7f090142;
        public static final int dingdanxinxi_chakangeshi=0x7f090145;
        public static final int dingdanxinxi_chakantuixueliucheng=0x7f09014f;
        public static final int dingdanxinxi_dingdanUI=0x7f090022;
        public static final int dingdanxinxi_guoqishijian=0x7f090174;
        public static final int dingdanxinxi_howmuch=0x7f09014b;
        public static final int dingdanxinxi_jiazhaotype=0x7f090149;
        public static final int dingdanxinxi_name=0x7f090141;
        public static final int dingdanxinxi_number=0x7f09013f;
        public static final int dingdanxinxi_payfortime=0x7f09014e;
        public static final int dingdanxinxi_payfortype=0x7f09014a;
        public static final int dingdanxinxi_phonenumber=0x7f090146;
        public static final int dingdanxinxi_qujiandidian=0x7f090144;
        public static final int dingdanxinxi_qujianshijian=0x7f09013e;
        public static final int dingdanxinxi_shifu=0x7f09014d;
        public static final int dingdanxinxi_shifujine=0x7f090176;
        public static final int dingdanxinxi_time=0x7f090140;
        public static final int dingdanxinxi_titlebar=0x7f090021;
        public static final int dingdanxinxi_xunliancartype=0x7f090147;
        public static final int dingdanxinxi_xunlianclasstype=0x7f090148;
        public static final int dingdanxinxi_youhui=0x7f09014c;
        public static final int dingdanxinxi_youhuijine=0x7f090175;
        public static final int disangeImageBox=0x7f0901e0;
        public static final int disange_xingxing=0x7f090103;
        public static final int discardButton=0x7f0900cc;
        public static final int display_always=0x7f090001;
        public static final int disige_xingxing=0x7f090104;
        public static final int diyigeImageBox=0x7f0901da;
        public static final int diyige_xingxing=0x7f090101;
        public static final int duanxinimageView=0x7f0901ea;
        public static final int duigoutv_item_kaishidati=0x7f0900bb;
        public static final int emptyContainer=0x7f0900c3;
        public static final int emptyImageView=0x7f0900c4;
        public static final int emptyMessageTextView=0x7f0900c5;
        public static final int faxingzhanshititlebarUI=0x7f0901c6;
        public static final int fdButtonCancel=0x7f0900a2;
        public static final int fdButtonCreate=0x7f0900a3;
        public static final int fdButtonSelect=0x7f09009e;
        public static final int fdEditTextFile=0x7f0900a1;
        public static final int fdLinearLayoutCreate=0x7f09009f;
        public static final int fdLinearLayoutList=0x7f09009c;
        public static final int fdLinearLayoutSelect=0x7f09009d;
        public static final int fdrowimage=0x7f0900a5;
        public static final int fdrowtext=0x7f0900a6;
        public static final int fenbu_chakanditu=0x7f0900f6;
        public static final int fenbu_chakanzhaopian=0x7f0900f4;
        public static final int fenbu_didian_textView=0x7f0900f0;
        public static final int fenbu_juli_textView=0x7f0900f1;
        public static final int fenbu_xiangxi=0x7f0900f2;
        public static final int fenbudadianhua=0x7f0900f7;
        public static final int fenbutitlebar=0x7f090024;
        public static final int fenzhiTv=0x7f0900a7;
        public static final int fileNameTextView=0x7f0900d2;
        public static final int folderNameTextView=0x7f0900d6;
        public static final int foutextView=0x7f0901f5;
        public static final int fujinzhandian_listbox=0x7f0901f0;
        public static final int fukuanpic_bankcard=0x7f0901d8;
        public static final int fukuanpic_zhifubao=0x7f0901d6;
        public static final int fuwurexian=0x7f090043;
        public static final int fuwurexianTextView=0x7f090044;
        public static final int genRelativeLayout=0x7f0900e3;
        public static final int gengxinTextView=0x7f090096;
        public static final int gerendibu=0x7f090029;
        public static final int gerenzhongxinTextView=0x7f09018f;
        public static final int gerenzhongxin_kaoshijilu=0x7f09015c;
        public static final int gerenzhongxin_kehuduanyueche=0x7f090156;
        public static final int gerenzhongxin_titlebar=0x7f090028;
        public static final int gerenzhongxin_wodejibenxinxi=0x7f090152;
        public static final int gerenzhongxin_xiugaidenglumima=0x7f09015f;
        public static final int gerenzhongxin_xunlianjilu=0x7f09015b;
        public static final int gerenzhongxin_yiyuecheliangxinxi=0x7f09015a;
        public static final int gerenzhongxin_youxiujiaolianpingxuan=0x7f09015d;
        public static final int gerenzhongxin_yuangongceping=0x7f09015e;
        public static final int gv_home=0x7f0901ad;
        public static final int hangyedongtai=0x7f0901b1;
        public static final int haodeTextView=0x7f0901f6;
        public static final int haodezhongjianTextView=0x7f0901f7;
        public static final int headerviewimg=0x7f0900b7;
        public static final int huangtiao=0x7f0900e2;
        public static final int hukouleixingTextView=0x7f090201;
        public static final int huoquyanzhengma_textview=0x7f09017f;
        public static final int imageBox=0x7f0900d3;
        public static final int imageBox1=0x7f0900d7;
        public static final int imageBox2=0x7f0900d8;
        public static final int imageBox3=0x7f0900d9;
        public static final int imageView=0x7f0900b6;
        public static final int imageView1=0x7f090125;
        public static final int imageview_dialog=0x7f09013c;
        public static final int inline=0x7f09000d;
        public static final int itemsPresenter=0x7f09008d;
        public static final int jiage=0x7f0901ce;
        public static final int jiaoguanjuxinxi=0x7f0901b2;
        public static final int jiaolian_good_textview=0x7f0900fc;
        public static final int jiaolian_kemu_textview=0x7f090106;
        public static final int jiaolian_listbox=0x7f090081;
        public static final int jiaolian_name_textview=0x7f0900f9;
        public static final int jiaolian_normol_textview=0x7f0900fd;
        public static final int jiaolian_pic_imagebox=0x7f0900f8;
        public static final int jiaolian_shijian_textview=0x7f090105;
        public static final int jiaolian_titlebar=0x7f09007d;
        public static final int jiaolian_verybad_textview=0x7f0900fe;
        public static final int jiaolian_verygood_textview=0x7f0900fb;
        public static final int jiazhaoleixing=0x7f0901cd;
        public static final int jiazhaoleixingTextView=0x7f0900ef;
        public static final int jibenjiantou=0x7f090155;
        public static final int jibenxinxi_titlebar=0x7f09002a;
        public static final int jieshaoTextView=0x7f0901e6;
        public static final int jieshi=0x7f09001a;
        public static final int jishitv=0x7f0900aa;
        public static final int juliTextView=0x7f0900ea;
        public static final int juliwo_listbox=0x7f090025;
        public static final int kaishiTv=0x7f0901f9;
        public static final int kaoshijilu1=0x7f090108;
        public static final int kaoshijilu2=0x7f090109;
        public static final int kaoshijilu3=0x7f09010a;
        public static final int kaoshijilu_biaoti=0x7f09012e;
        public static final int kaoshijilu_fenshu=0x7f09012d;
        public static final int kaoshijilu_shijian=0x7f09012f;
        public static final int kaoshijilu_titlebar=0x7f090160;
        public static final int kaoshijilulistbox=0x7f090161;
        public static final int kaoshitimu_a=0x7f090163;
        public static final int kaoshitimu_b=0x7f090166;
        public static final int kaoshitimu_biaoti=0x7f090162;
        public static final int kaoshitimu_c=0x7f090169;
        public static final int kaoshitimu_d=0x7f09016c;
        public static final int kaoshitimu_tijiao_textview=0x7f090038;
        public static final int kaoshitimu_titlebar=0x7f090036;
        public static final int kaotijieguotv=0x7f0900bc;
        public static final int kaotixuhaogv=0x7f0900a8;
        public static final int kemuTextView=0x7f09003c;
        public static final int kemumingchengTextView=0x7f09011b;
        public static final int kemusilianxitiView=0x7f0900b1;
        public static final int kemusimonitiView=0x7f0900b4;
        public static final int kemuyilianxitiView=0x7f0900b0;
        public static final int kemuyimonitiView=0x7f0900b3;
        public static final int keyuyue_listbox=0x7f09003a;
        public static final int keyuyue_titilebar=0x7f090039;
        public static final int large=0x7f090005;
        public static final int lastUpdateTimeTextView=0x7f0900db;
        public static final int left=0x7f090010;
        public static final int li1=0x7f0901eb;
        public static final int li2=0x7f0901e8;
        public static final int lianxidizhiTextView=0x7f090040;
        public static final int lianxitiView=0x7f0900af;
        public static final int lianxiticontainer=0x7f0900ae;
        public static final int lianxiwomenTextView=0x7f090190;
        public static final int linearLayout1=0x7f090068;
        public static final int linearLayout2=0x7f0900f3;
        public static final int linearLayout3=0x7f0900fa;
        public static final int linearlayout=0x7f09003b;
        public static final int listBox=0x7f0901ab;
        public static final int listView=0x7f0900c2;
        public static final int listview=0x7f0900c6;
        public static final int llayout_item_kaishidati=0x7f0900b8;
        public static final int luntituRelativeLayout=0x7f090205;
        public static final int messageTextView=0x7f09009a;
        public static final int monikaoshi_lianxierdianji=0x7f090170;
        public static final int monikaoshi_lianxiyidianji=0x7f09016f;
        public static final int monikaoshi_monishitierdianji=0x7f090172;
        public static final int monikaoshi_monishitiyidianji=0x7f090171;
        public static final int monikaoshi_relativelayout=0x7f090189;
        public static final int monikaoshi_textView=0x7f09018a;
        public static final int monikaoshi_titlebar=0x7f09004b;
        public static final int monishiti_a_dianji=0x7f090164;
        public static final int monishiti_b_dianji=0x7f090167;
        public static final int monishiti_c_dianji=0x7f09016a;
        public static final int monishiti_d_dianji=0x7f09016d;
        public static final int monitiView=0x7f0900b2;
        public static final int my_kaoshiui=0x7f090037;
        public static final int neirongTextView=0x7f0901e3;
        public static final int neirongone=0x7f0901db;
        public static final int neirongthree=0x7f0901e1;
        public static final int neirongtwo=0x7f0901de;
        public static final int never_display=0x7f090002;
        public static final int nextPageButton=0x7f0900d1;
        public static final int normal=0x7f090004;
        public static final int open_graph=0x7f090007;
        public static final int page=0x7f090008;
        public static final int pageLinearlayout=0x7f090026;
        public static final int pageScrollView=0x7f090027;
        public static final int paizhaoLinearLayout=0x7f0901c3;
        public static final int partContentContainer=0x7f090091;
        public static final int partContentPresenter=0x7f090092;
        public static final int partItemsPresenter=0x7f090090;
        public static final int partPageScrollView=0x7f09008e;
        public static final int path=0x7f0900a4;
        public static final int peixunfeiyong=0x7f0901bd;
        public static final int peixunfeiyong_textview=0x7f0901be;
        public static final int pengyouquanimageView=0x7f0901ed;
        public static final int phone_bottom=0x7f090052;
        public static final int phone_dingdanhao=0x7f09017c;
        public static final int phone_dophone=0x7f090051;
        public static final int phone_titlebar=0x7f090050;
        public static final int pingjiaTextView=0x7f0900ff;
        public static final int pingjiamsgEdittext=0x7f0901f3;
        public static final int priavtejiben=0x7f090153;
        public static final int priavteyueche=0x7f090157;
        public static final int primaryImageBox=0x7f0900d5;
        public static final int privatejibentext=0x7f090154;
        public static final int privateyuechetext=0x7f090159;
        public static final int progressBar=0x7f09008b;
        public static final int qingchuImgBtn=0x7f0901fc;
        public static final int qqimageView=0x7f0901e9;
        public static final int qqkongjianimageView=0x7f0901ef;
        public static final int qudiaodingdan_dophone=0x7f090077;
        public static final int quedingtextView=0x7f090066;
        public static final int quxiaoLinearLayout=0x7f0901c5;
        public static final int quxiaoTextView=0x7f090098;
        public static final int relativeLayout01=0x7f09009b;
        public static final int right=0x7f090011;
        public static final int scrollView=0x7f09008c;
        public static final int scrollView1=0x7f09013d;
        public static final int selectedImageView=0x7f0900d4;
        public static final int shanchang_tv=0x7f0900c7;
        public static final int shangyiti=0x7f0900ab;
        public static final int shenfenzhengfanmianRelativeLayout=0x7f09019b;
        public static final int shengyukeshiTextView=0x7f09003e;
        public static final int shezhi_banben=0x7f090177;
        public static final int shezhi_dangqianbanbenhao=0x7f090178;
        public static final int shezhi_lianxiwomen=0x7f09017a;
        public static final int shezhi_shiyongtiaokuan=0x7f090179;
        public static final int shezhi_titlebars=0x7f090055;
        public static final int shezhibutton=0x7f0901a2;
        public static final int shezhitextView=0x7f09005a;
        public static final int shitextView=0x7f0901f4;
        public static final int shitileixingTv=0x7f0901fa;
        public static final int shitimingchengTv=0x7f0901f8;
        public static final int shitishuomingTv=0x7f0901fb;
        public static final int shiyongtiaokuan_titlebar=0x7f09006a;
        public static final int shoujiandizhi_edittext=0x7f090198;
        public static final int shouye_1_beijingtu=0x7f090206;
        public static final int shouye_1_shang_wenzi=0x7f090208;
        public static final int shouye_scrollview=0x7f090057;
        public static final int shouyetab_linearlayout=0x7f090182;
        public static final int shouyetextView=0x7f090059;
        public static final int shouyetubiao=0x7f0901a5;
        public static final int shuxianView=0x7f090097;
        public static final int small=0x7f090003;
        public static final int sousuoEditText=0x7f09007f;
        public static final int sousuoRelativilayout=0x7f09007e;
        public static final int sousuoTextView=0x7f090080;
        public static final int standard=0x7f090009;
        public static final int tabControl=0x7f090013;
        public static final int texiaoLinearLayout=0x7f0901c9;
        public static final int texiaodaohanglinearLayout=0x7f0901c8;
        public static final int texiaohorizontalScrollView=0x7f0901c7;
        public static final int texiaomingchengTextView=0x7f0900e4;
        public static final int textView=0x7f09008a;
        public static final int textView1=0x7f09001b;
        public static final int textView2=0x7f09001c;
        public static final int textView3=0x7f09001e;
        public static final int textView4=0x7f0900f5;
        public static final int textView44=0x7f090192;
        public static final int textView5=0x7f090195;
        public static final int textView6=0x7f09019a;
        public static final int textViewFilename=0x7f0900a0;
        public static final int tianxieCardCode_edittext=0x7f090196;
        public static final int tianxie_bottom=0x7f09005f;
        public static final int tianxie_pic=0x7f090199;
        public static final int tianxie_pic2=0x7f09019c;
        public static final int tianxie_titlebar=0x7f09005c;
        public static final int tianxiedizhi_edittext=0x7f090197;
        public static final int tianxiename_edittext=0x7f090193;
        public static final int tianxietype_tanchuang_textview=0x7f090194;
        public static final int tiaozhuanjiemian=0x7f090131;
        public static final int tickTextView=0x7f0900c8;
        public static final int timeTextView=0x7f0900cd;
        public static final int titlebar=0x7f090064;
        public static final int titlebar_ui=0x7f090056;
        public static final int tongzhi_biaoti1=0x7f09010b;
        public static final int tongzhi_listbox=0x7f090063;
        public static final int tongzhi_titlebar=0x7f090062;
        public static final int tongzhi_xiangqing1=0x7f09010c;
        public static final int tongzhishijianTextView=0x7f090061;
        public static final int tongzhixiangqingTextView=0x7f090060;
        public static final int top=0x7f09000e;
        public static final int tousuImageView=0x7f090129;
        public static final int tousuLinearLayout=0x7f090128;
        public static final int tousuneirongeditText=0x7f090065;
        public static final int tuijiangeshu=0x7f0901a6;
        public static final int tupianImageBox=0x7f0901e4;
        public static final int unknown=0x7f090006;
        public static final int useButton=0x7f0900cb;
        public static final int uselist_titlebar=0x7f09003f;
        public static final int view1=0x7f090095;
        public static final int viewpager=0x7f0900c0;
        public static final int volumnMeterContainer=0x7f0900c9;
        public static final int webView1=0x7f09004d;
        public static final int weixinimageView=0x7f0901ec;
        public static final int wodejibenxinxi_dingdanshijian=0x7f09002c;
        public static final int wodejibenxinxi_genghuananniu=0x7f090030;
        public static final int wodejibenxinxi_jiazhaoleixing=0x7f090035;
        public static final int wodejibenxinxi_shoujihaoma=0x7f090031;
        public static final int wodejibenxinxi_xiaoqu=0x7f090032;
        public static final int wodejibenxinxi_xingming=0x7f09002d;
        public static final int wodejibenxinxi_xueyuanbianhao=0x7f09002b;
        public static final int wodejibenxinxi_xuncheleixing=0x7f090033;
        public static final int wodejibenxinxi_xunlianbanxing=0x7f090034;
        public static final int wodejibenxinxi_zhengjianhaoma=0x7f09002f;
        public static final int wodejibenxinxi_zhengjianleixing=0x7f09002e;
        public static final int xiangceLinearLayout=0x7f0901c4;
        public static final int xianlu_biaoti=0x7f0900e9;
        public static final int xianlu_xiangxi=0x7f0900eb;
        public static final int xianludianjiUI=0x7f09006d;
        public static final int xianludianji_listbox=0x7f090020;
        public static final int xianludianji_titlebar=0x7f09001f;
        public static final int xianlumiaoshuLinearLayout=0x7f0900e8;
        public static final int xianshidaan=0x7f0900ac;
        public static final int xiaoneixinwen=0x7f0901b0;
        public static final int xiaoquRelativeLayout=0x7f0901b7;
        public static final int xiaoqu_imagebox=0x7f0900e5;
        public static final int xiaoqu_listbox=0x7f090054;
        public static final int xiaoqu_textview=0x7f0900e6;
        public static final int xiaoqu_titlebar=0x7f090053;
        public static final int xiaoqulistBox=0x7f0901ac;
        public static final int xiaoyuandituImageBox=0x7f0901ae;
        public static final int xiaoyuandituUI=0x7f09006f;
        public static final int xiaoyuanditu_relativelayout=0x7f090187;
        public static final int xiaoyuanditu_textView=0x7f090188;
        public static final int xiaoyuanditu_titlebar=0x7f09006e;
        public static final int xiayiti=0x7f0900ad;
        public static final int xieyiBottomBar=0x7f090071;
        public static final int xieyititlebar=0x7f090070;
        public static final int xingmingxiangqing_relativelayout=0x7f090110;
        public static final int xingxinglayout=0x7f090100;
        public static final int xinlangimageView=0x7f0901ee;
        public static final int xinwen_you_linearlayout=0x7f0901df;
        public static final int xinwen_zhong_linearlayout=0x7f0901dc;
        public static final int xinwen_zuo_linearlayout=0x7f0901d9;
        public static final int xinwengongbao_relativelayout=0x7f09018b;
        public static final int xinwengongbao_textView=0x7f09018c;
        public static final int xinwenhuanyiye=0x7f0901b4;
        public static final int xinwenmain_titlebar=0x7f090072;
        public static final int xinwenmokuai_imagebox=0x7f090114;
        public static final int xinwenmokuai_listbox=0x7f0901b3;
        public static final int xinwenmokuai_neirong=0x7f090116;
        public static final int xinwenmokuaititle=0x7f090115;
        public static final int xinwenxiangqingWebView=0x7f090069;
        public static final int xiugaiTextView=0x7f090078;
        public static final int xiugaichongxinshuru_edittext=0x7f0901a9;
        public static final int xiugaimima=0x7f090074;
        public static final int xiugaimima_success_textview=0x7f090075;
        public static final int xiugaimima_titlebar=0x7f090073;
        public static final int xiugaishouji_titlebar=0x7f090076;
        public static final int xiugaixinmima_edittext=0x7f0901a8;
        public static final int xiugaiyuanmima_edittext=0x7f0901a7;
        public static final int xuanhukouLinearLayout=0x7f090200;
        public static final int xuanxiangLinearLayout=0x7f0901b6;
        public static final int xuanxiang_bottom=0x7f09004f;
        public static final int xuanxiang_chexing_textview=0x7f0901bc;
        public static final int xuanxiang_chezhong_textview=0x7f0901ba;
        public static final int xuanxiang_dialog=0x7f09004e;
        public static final int xuanxiang_titlebar=0x7f09004c;
        public static final int xuanxiang_xiaoqu_textview=0x7f0901b8;
        public static final int xuanxiang_zhifuleixing_textview=0x7f0901c0;
        public static final int xuanxianguilistBox=0x7f0901b5;
        public static final int xuanzebutton=0x7f0901a4;
        public static final int xuecheliucheng_titlebar=0x7f090079;
        public static final int xuechezhinai_relativelayout=0x7f090185;
        public static final int xuechezhinai_textView=0x7f090186;
        public static final int xunlianjilu_1=0x7f090117;
        public static final int xunlianjilu_2=0x7f090118;
        public static final int xunlianjilu_3=0x7f090119;
        public static final int xunlianjilu_4=0x7f09011a;
        public static final int xunlianjilu_titlebar=0x7f09007a;
        public static final int xunlianjilulistbox=0x7f0901d3;
        public static final int yanzheng_edittext_shoujihao=0x7f09017e;
        public static final int yanzheng_edittext_yanzhengma=0x7f090181;
        public static final int yanzheng_shoujihao=0x7f09017d;
        public static final int yanzheng_yanzhengma=0x7f090180;
        public static final int yiyuekeshiTextView=0x7f09003d;
        public static final int yiyuyue_btn=0x7f09011d;
        public static final int yiyuyue_cheliangbianhao=0x7f09011f;
        public static final int yiyuyue_didian=0x7f09011e;
        public static final int yiyuyue_jiaolianxingming=0x7f090120;
        public static final int yiyuyue_listbox=0x7f09007c;
        public static final int yiyuyue_time=0x7f09011c;
        public static final int yiyuyue_titilebar=0x7f09007b;
        public static final int yiyuyue_yuyuefangshi=0x7f090121;
        public static final int youbianLiearLayout=0x7f090041;
        public static final int youbianTextView=0x7f090042;
        public static final int youbian_llayout_headerview=0x7f0901fe;
        public static final int youbianbutton=0x7f0901a3;
        public static final int youchexingImageview=0x7f0901f2;
        public static final int youhuifangshiRelativeLayout=0x7f0901c1;
        public static final int youhuifangshi_textview=0x7f0901c2;
        public static final int yuangong_imagebox=0x7f090122;
        public static final int yuangong_listbox=0x7f090082;
        public static final int yuangongbianhaoTextView=0x7f090107;
        public static final int yuangongbianhao_textview=0x7f090124;
        public static final int yuangongcepingtextView=0x7f09005b;
        public static final int yuangongxingming_textview=0x7f090123;
        public static final int yuechejiantou=0x7f090158;
        public static final int yuyuexunliancell_time_header=0x7f09012a;
        public static final int yuyuexunlianlinear=0x7f090202;
        public static final int yuyuexunliantime=0x7f090203;
        public static final int yuyuexunlianzhuangtai=0x7f090204;
        public static final int zaixianbaomingLinearLayout=0x7f09018d;
        public static final int zaixianbaomingTextView=0x7f09018e;
        public static final int zaixianbaoming_gouxuan=0x7f0900dd;
        public static final int zaixianbaoming_shangtextview=0x7f0900de;
        public static final int zaixianbaoming_xiatextview=0x7f0900df;
        public static final int zaixianbaoming_xiayibu_textview=0x7f0900e0;
        public static final int zanImageView=0x7f090127;
        public static final int zanLinearLayout=0x7f090126;
        public static final int zhandianshijian=0x7f0900ec;
        public static final int zhandianshuomingTextView=0x7f090086;
        public static final int zhandiantupian2ImageBox=0x7f0900e7;
        public static final int zhandiantupianImageBox=0x7f090085;
        public static final int zhandianxinxi_titlebar=0x7f090083;
        public static final int zhaokefuTextView=0x7f0901af;
        public static final int zhengjianleixingListBox=0x7f09005e;
        public static final int zhengjianleixingTextView=0x7f09012c;
        public static final int zhengquedaanTv=0x7f0900b5;
        public static final int zhifuLinearLayout=0x7f090150;
        public static final int zhifuTextView=0x7f090151;
        public static final int zhifubao=0x7f0901d5;
        public static final int zhifuleixingRelativeLayout=0x7f0901bf;
        public static final int zhifuleixinglistBox=0x7f0901d4;
        public static final int zhifutype_titlebar=0x7f090087;
        public static final int zhinan_fenbubaoming_textview=0x7f0901d2;
        public static final int zhinan_zaixianbaoming_textview=0x7f0901d1;
        public static final int zhinanliebiao=0x7f0901cb;
        public static final int zhongjianTextView=0x7f0901a1;
        public static final int zhongjian_tv_headerview=0x7f0901ff;
        public static final int zhuyedibuxinwen=0x7f090058;
        public static final int zongLayout=0x7f0901e7;
        public static final int zuobian2button=0x7f0901a0;
        public static final int zuobianLinearLayout=0x7f09019d;
        public static final int zuobianText=0x7f09019f;
        public static final int zuobian_img_headerview=0x7f0901fd;
        public static final int zuobianbutton=0x7f09019e;
        public static final int zuochexingImageview=0x7f0901f1;
        public static final int zuotidefen=0x7f0900bf;
        public static final int zuotijilu=0x7f090209;
        public static final int zuotijilu_listbox=0x7f090089;
        public static final int zuotijilu_titlebar=0x7f090088;
        public static final int zuotileixing=0x7f0900bd;
        public static final int zuotishijian=0x7f0900be;
    }
    public static final class layout {
        public static final int activity_banchechaxun=0x7f030000;
        public static final int activity_baomingzhinan=0x7f030001;
        public static final int activity_changjian=0x7f030002;
        public static final int activity_chexing=0x7f030003;
        public static final int activity_datijieguo=0x7f030004;
        public static final int activity_datijieshu=0x7f030005;
        public static final int activity_denglu=0x7f030006;
        public static final int activity_dianjixianlu=0x7f030007;
        public static final int activity_dingdanxinxi=0x7f030008;
        public static final int activity_ditu=0x7f030009;
        public static final int activity_fenbubaoming=0x7f03000a;
        public static final int activity_gerenzhongxin=0x7f03000b;
        public static final int activity_jibenxinxi=0x7f03000c;
        public static final int activity_kaoshitimu=0x7f03000d;
        public static final int activity_keyuyue=0x7f03000e;
        public static final int activity_lianxilist=0x7f03000f;
        public static final int activity_main=0x7f030010;
        public static final int activity_monishiti=0x7f030011;
        public static final int activity_payfor=0x7f030012;
        public static final int activity_phone_yanzhengma=0x7f030013;
        public static final int activity_qiehuanxiaoqu=0x7f030014;
        public static final int activity_querendingdanxinxi=0x7f030015;
        public static final int activity_shezhimain=0x7f030016;
        public static final int activity_shouye=0x7f030017;
        public static final int activity_tianxiexinxi=0x7f030018;
        public static final int activity_tongzhi=0x7f030019;
        public static final int activity_tongzhimain=0x7f03001a;
        public static final int activity_tousu=0x7f03001b;
        public static final int activity_tuixueliuchneg=0x7f03001c;
        public static final int activity_userlist=0x7f03001d;
        public static final int activity_wodedingdan=0x7f03001e;
        public static final int activity_xianludianji=0x7f03001f;
        public static final int activity_xiaoyuanditu=0x7f030020;
        public static final int activity_xieyineirong=0x7f030021;
        public static final int activity_xinwenmain=0x7f030022;
        public static final int activity_xinwenxiangqing=0x7f030023;
        public static final int activity_xiugaimima=0x7f030024;
        public static final int activity_xiugaishouji=0x7f030025;
        public static final int activity_xuecheliucheng=0x7f030026;
        public static final int activity_xunlianjilu=0x7f030027;
        public static final int activity_yiyuyue=0x7f030028;
        public static final int activity_youxiujiaolian=0x7f030029;
        public static final int activity_yuangongceping=0x7f03002a;
        public static final int activity_zhandianxinxi=0x7f03002b;
        public static final int activity_zhengjianleixing=0x7f03002c;
        public static final int activity_zhifutype=0x7f03002d;
        public static final int activity_zuotijilu=0x7f03002e;
        public static final int bottom_refresh_indicator=0x7f03002f;
        public static final int breadcrumb=0x7f030030;
        public static final int dandelion_controls_tab_control_bottom=0x7f030031;
        public static final int dandelion_controls_tab_control_bottom_span=0x7f030032;
        public static final int dandelion_controls_tab_control_button=0x7f030033;
        public static final int dandelion_controls_tab_control_left=0x7f030034;
        public static final int dandelion_controls_tab_control_top=0x7f030035;
        public static final int dandelion_controls_tab_control_top_span=0x7f030036;
        public static final int dialogview=0x7f030037;
        public static final int dot_control=0x7f030038;
        public static final int file_content_viewer=0x7f030039;
        public static final int file_dialog_main=0x7f03003a;
        public static final int file_dialog_row=0x7f03003b;
        public static final int frag_kaoshijieguo=0x7f03003c;
        public static final int frag_lianxiti=0x7f03003d;
        public static final int frag_moni=0x7f03003e;
        public static final int frag_xuanzeti=0x7f03003f;
        public static final int image_button_image_location_left=0x7f030040;
        public static final int image_button_image_location_top=0x7f030041;
        public static final int imglayout=0x7f030042;
        public static final int item_kaishidati=0x7f030043;
        public static final int item_kaotijieguo=0x7f030044;
        public static final int item_lianxiti=0x7f030045;
        public static final int item_zuotijilu=0x7f030046;
        public static final int items_control_section=0x7f030047;
        public static final int jishiviewpager=0x7f030048;
        public static final int list_box=0x7f030049;
        public static final int list_box_cell=0x7f03004a;
        public static final int list_box_no_scrollbars=0x7f03004b;
        public static final int list_view_section=0x7f03004c;
        public static final int listview=0x7f03004d;
        public static final int mygrideview=0x7f03004e;
        public static final int placeholder=0x7f03004f;
        public static final int record_dialog_overlay=0x7f030050;
        public static final int recording_indicator=0x7f030051;
        public static final int select_file_dialog_overlay=0x7f030052;
        public static final int selectmultiplefiles_default_file_view=0x7f030053;
        public static final int selectmultiplefiles_default_folder_view=0x7f030054;
        public static final int text_preview=0x7f030055;
        public static final int toggle_select=0x7f030056;
        public static final int top_refresh_indicator=0x7f030057;
        public static final int ui_banxing=0x7f030058;
        public static final int ui_bottombarview=0x7f030059;
        public static final int ui_cell_group=0x7f03005a;
        public static final int ui_cell_texiaotupian=0x7f03005b;
        public static final int ui_cell_xiaoquqiehuan=0x7f03005c;
        public static final int ui_cellview_banchezhandian=0x7f03005d;
        public static final int ui_cellview_changjianwenti=0x7f03005e;
        public static final int ui_cellview_chexing=0x7f03005f;
        public static final int ui_cellview_fenbubaoming=0x7f030060;
        public static final int ui_cellview_jiaolianpingjia=0x7f030061;
        public static final int ui_cellview_kaoshijilu=0x7f030062;
        public static final int ui_cellview_lianxiwomen=0x7f030063;
        public static final int ui_cellview_tongzhi=0x7f030064;
        public static final int ui_cellview_wodedingdan=0x7f030065;
        public static final int ui_cellview_xianlulist=0x7f030066;
        public static final int ui_cellview_xinwen=0x7f030067;
        public static final int ui_cellview_xunlianjilu=0x7f030068;
        public static final int ui_cellview_yiyuyue=0x7f030069;
        public static final int ui_cellview_yuangongceping=0x7f03006a;
        public static final int ui_cellview_yuyuexunlian=0x7f03006b;
        public static final int ui_cellview_zhengjianleixing=0x7f03006c;
        public static final int ui_cellview_zuotijilu=0x7f03006d;
        public static final int ui_cellviewxianludianji=0x7f03006e;
        public static final int ui_chexing=0x7f03006f;
        public static final int ui_denglu=0x7f030070;
        public static final int ui_dialog_layout=0x7f030071;
        public static final int ui_dingdanxinxi=0x7f030072;
        public static final int ui_gerenzhongxin=0x7f030073;
        public static final int ui_kaoshijiluold=0x7f030074;
        public static final int ui_kaoshitimu=0x7f030075;
        public static final int ui_monishiti=0x7f030076;
        public static final int ui_querendingdanxinxi=0x7f030077;
        public static final int ui_shezhi=0x7f030078;
        public static final int ui_shoujiyanzheng=0x7f030079;
        public static final int ui_tab_dibu=0x7f03007a;
        public static final int ui_tablayout=0x7f03007b;
        public static final int ui_tabviewcell=0x7f03007c;
        public static final int ui_tianxiegerenxinxi=0x7f03007d;
        public static final int ui_titlebarview=0x7f03007e;
        public static final int ui_tongzhititlebarview=0x7f03007f;
        public static final int ui_updatapassword=0x7f030080;
        public static final int ui_view_xianlu=0x7f030081;
        public static final int ui_xianludianji=0x7f030082;
        public static final int ui_xiaoqu=0x7f030083;
        public static final int ui_xiaoyuanditu=0x7f030084;
        public static final int ui_xingxing=0x7f030085;
        public static final int ui_xinwenmokuai=0x7f030086;
        public static final int ui_xuanxiang=0x7f030087;
        public static final int ui_xuanzetupianfangshi=0x7f030088;
        public static final int ui_xuechezhinan=0x7f030089;
        public static final int ui_xunlianjilu=0x7f03008a;
        public static final int ui_zhifuleixing=0x7f03008b;
        public static final int ui_zhifutype=0x7f03008c;
        public static final int ui_zhuyexinwen=0x7f03008d;
        public static final int ui_zhuyexinwen1=0x7f03008e;
        public static final int view_banchexianlutu=0x7f03008f;
        public static final int view_dianjichakan=0x7f030090;
        public static final int view_fenxiangdialog=0x7f030091;
        public static final int view_fujinzhandian=0x7f030092;
        public static final int view_guangao=0x7f030093;
        public static final int view_pingjiadialog=0x7f030094;
        public static final int view_shifoujixu=0x7f030095;
        public static final int view_shishiweizhi=0x7f030096;
        public static final int view_shiti_item=0x7f030097;
        public static final int view_shitishuoming=0x7f030098;
        public static final int view_tishi=0x7f030099;
        public static final int view_title=0x7f03009a;
        public static final int view_tupian=0x7f03009b;
        public static final int view_xuanhukou=0x7f03009c;
        public static final int view_xuanhukou1=0x7f03009d;
        public static final int view_yuangongceping=0x7f03009e;
        public static final int view_yuyuexunlian=0x7f03009f;
        public static final int view_zhuyeluntitu=0x7f0300a0;
        public static final int view_zuotijilu=0x7f0300a1;
        public static final int viewpager=0x7f0300a2;
        public static final int wait_box=0x7f0300a3;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int service_metadata=0x7f050000;
    }
    public static final class string {
        public static final int action_settings=0x7f060016;
        public static final int app_name=0x7f060000;
        public static final int cameraUnavailable=0x7f06000c;
        public static final int cancel=0x7f060006;
        public static final int cancelRecording=0x7f060014;
        public static final int cant_read_folder=0x7f060002;
        public static final int chakancuoti=0x7f06002a;
        public static final int com_facebook_loading=0x7f06006a;
        public static final int create=0x7f060007;
        public static final int dianjixianshidaan=0x7f06002e;
        public static final int err=0x7f060009;
        public static final int fen=0x7f060028;
        public static final int file_name=0x7f060005;
        public static final int hello_world=0x7f060017;
        public static final int kaoshijieguo=0x7f060026;
        public static final int kemusilianxiti=0x7f060022;
        public static final int kemusimonishiti=0x7f060025;
        public static final int kemuyilianxiti=0x7f060021;
        public static final int kemuyimonishiti=0x7f060024;
        public static final int lianxiti=0x7f06001f;
        public static final int lianxitishitileixing=0x7f060020;
        public static final int location=0x7f060001;
        public static final int monishiti=0x7f06001e;
        public static final int monitishuoming=0x7f060023;
        public static final int nnew=0x7f060003;
        public static final int no_data=0x7f060008;
        public static final int pdf_viewer_not_installed=0x7f06000a;
        public static final int pleaseSpeakToPhone=0x7f060015;
        public static final int pull_to_refresh_pull_label=0x7f06002f;
        public static final int pull_to_refresh_refreshing_label=0x7f060031;
        public static final int pull_to_refresh_release_label=0x7f060030;
        public static final int pull_to_refresh_tap_label=0x7f060032;
        public static final int qingxuanzedaan=0x7f06002d;
        public static final int quxiaotishi=0x7f060018;
        public static final int recorderUnavailable=0x7f06000b;
        public static final int recordingAlreadyStarted=0x7f06000d;
        public static final int recordingCancelled=0x7f060011;
        public static final int recordingFail=0x7f060010;
        public static final int recordingSuccess=0x7f06000f;
        public static final int recordingTimeExpired=0x7f060012;
        public static final int recordingTooShort=0x7f06000e;
        public static final int select=0x7f060004;
        public static final int tiaokuan=0x7f060019;
        public static final int tiaokuanneirong1=0x7f06001a;
        public static final int tiaokuanneirong2=0x7f06001b;
        public static final int tiaokuanneirong3=0x7f06001c;
        public static final int tiaokuanneirong4=0x7f06001d;
        public static final int tijiao=0x7f060029;
        public static final int umeng_example_home_btn_plus=0x7f060063;
        public static final int umeng_socialize_back=0x7f060036;
        public static final int umeng_socialize_cancel_btn_str=0x7f060066;
        public static final int umeng_socialize_comment=0x7f060034;
        public static final int umeng_socialize_comment_detail=0x7f060035;
        public static final int umeng_socialize_content_hint=0x7f060065;
        public static final int umeng_socialize_friends=0x7f060038;
        public static final int umeng_socialize_img_des=0x7f060068;
        public static final int umeng_socialize_login=0x7f060043;
        public static final int umeng_socialize_login_qq=0x7f060042;
        public static final int umeng_socialize_msg_hor=0x7f06003e;
        public static final int umeng_socialize_msg_min=0x7f06003d;
        public static final int umeng_socialize_msg_sec=0x7f06003c;
        public static final int umeng_socialize_near_At=0x7f060037;
        public static final int umeng_socialize_network_break_alert=0x7f060033;
        public static final int umeng_socialize_send=0x7f060039;
        public static final int umeng_socialize_send_btn_str=0x7f060067;
        public static final int umeng_socialize_share=0x7f060069;
        public static final int umeng_socialize_share_content=0x7f060041;
        public static final int umeng_socialize_text_add_custom_platform=0x7f060062;
        public static final int umeng_socialize_text_authorize=0x7f060045;
        public static final int umeng_socialize_text_choose_account=0x7f060044;
        public static final int umeng_socialize_text_comment_hint=0x7f060049;
        public static final int umeng_socialize_text_douban_key=0x7f06005f;
        public static final int umeng_socialize_text_friend_list=0x7f06004a;
        public static final int umeng_socialize_text_loading_message=0x7f060059;
        public static final int umeng_socialize_text_login_fail=0x7f060048;
        public static final int umeng_socialize_text_qq_key=0x7f06005c;
        public static final int umeng_socialize_text_qq_zone_key=0x7f06005d;
        public static final int umeng_socialize_text_renren_key=0x7f06005e;
        public static final int umeng_socialize_text_sina_key=0x7f06005b;
        public static final int umeng_socialize_text_tencent_key=0x7f06005a;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f06004c;
        public static final int umeng_socialize_text_tencent_no_install=0x7f06004f;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f06004d;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f06004e;
        public static final int umeng_socialize_text_ucenter=0x7f060047;
        public static final int umeng_socialize_text_unauthorize=0x7f060046;
        public static final int umeng_socialize_text_visitor=0x7f06004b;
        public static final int umeng_socialize_text_waitting=0x7f060050;
        public static final int umeng_socialize_text_waitting_message=0x7f060058;
        public static final int umeng_socialize_text_waitting_qq=0x7f060055;
        public static final int umeng_socialize_text_waitting_qzone=0x7f060056;
        public static final int umeng_socialize_text_waitting_redirect=0x7f060057;
        public static final int umeng_socialize_text_waitting_share=0x7f060064;
        public static final int umeng_socialize_text_waitting_weixin=0x7f060051;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f060052;
        public static final int umeng_socialize_text_waitting_yixin=0x7f060053;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f060054;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f060061;
        public static final int umeng_socialize_text_weixin_key=0x7f060060;
        public static final int umeng_socialize_tip_blacklist=0x7f06003a;
        public static final int umeng_socialize_tip_loginfailed=0x7f06003b;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f06003f;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f060040;
        public static final int useRecording=0x7f060013;
        public static final int xianshidaan=0x7f06002c;
        public static final int zhengquelvwei=0x7f060027;
        public static final int zuotijilu=0x7f06002b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080004;
        public static final int AppTheme=0x7f080000;
        public static final int fadedInfoText=0x7f080002;
        public static final int imageButtonImageView=0x7f080003;
        public static final int titleText=0x7f080001;
        public static final int umeng_socialize_action_bar_item_im=0x7f080006;
        public static final int umeng_socialize_action_bar_item_tv=0x7f080007;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f080005;
        public static final int umeng_socialize_popup_dialog=0x7f080009;
        public static final int umeng_socialize_popup_dialog_anim=0x7f080008;
        public static final int umeng_socialize_shareboard_animation=0x7f08000c;
        public static final int Theme_UMDialog=0x7f08000d;
        public static final int Theme_UMDefault=0x7f08000e;
        public static final int umeng_socialize_dialog_animations=0x7f08000a;
        public static final int umeng_socialize_dialog_anim_fade=0x7f08000b;
        public static final int umeng_socialize_divider=0x7f08000f;
        public static final int umeng_socialize_list_item=0x7f080010;
        public static final int umeng_socialize_edit_padding=0x7f080011;
    }
    public static final class styleable {
        /**  Attributes that can be applied to a ContentButton view.
        */
        public static final int[] ContentButton={
            0x7f010018, 0x7f010019
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#releasedBackground}
          attribute's value can be found in the {@link #ContentButton} array.

          @attr name com.valrarel:releasedBackground
        */
        public static final int ContentButton_releasedBackground=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#pressedBackground}
          attribute's value can be found in the {@link #ContentButton} array.

          @attr name com.valrarel:pressedBackground
        */
        public static final int ContentButton_pressedBackground=1;
        /**  Attributes that can be applied to a DotControl view.
        */
        public static final int[] DotControl={
            0x7f010001
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#spacing}
          attribute's value can be found in the {@link #DotControl} array.

          @attr name com.valrarel:spacing
        */
        public static final int DotControl_spacing=0;
        /**  Attributes that can be applied to a DrawerView view.
        */
        public static final int[] DrawerView={
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016, 0x7f010017
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#supportsDragging}
          attribute's value can be found in the {@link #DrawerView} array.

          @attr name com.valrarel:supportsDragging
        */
        public static final int DrawerView_supportsDragging=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#drawerLocation}
          attribute's value can be found in the {@link #DrawerView} array.

          @attr name com.valrarel:drawerLocation
        */
        public static final int DrawerView_drawerLocation=1;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#leftDrawerEffect}
          attribute's value can be found in the {@link #DrawerView} array.

          @attr name com.valrarel:leftDrawerEffect
        */
        public static final int DrawerView_leftDrawerEffect=2;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#rightDrawerEffect}
          attribute's value can be found in the {@link #DrawerView} array.

          @attr name com.valrarel:rightDrawerEffect
        */
        public static final int DrawerView_rightDrawerEffect=3;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#maskColor}
          attribute's value can be found in the {@link #DrawerView} array.

          @attr name com.valrarel:maskColor
        */
        public static final int DrawerView_maskColor=4;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#hitToCollapse}
          attribute's value can be found in the {@link #DrawerView} array.

          @attr name com.valrarel:hitToCollapse
        */
        public static final int DrawerView_hitToCollapse=5;
        /**  Attributes that can be applied to an ImageBox view.
        */
        public static final int[] ImageBox={
            0x7f010020
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#resourceID}
          attribute's value can be found in the {@link #ImageBox} array.

          @attr name com.valrarel:resourceID
        */
        public static final int ImageBox_resourceID=0;
        /**  Attributes that can be applied to an ImageButton view.
        */
        public static final int[] ImageButton={
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#image}
          attribute's value can be found in the {@link #ImageButton} array.

          @attr name com.valrarel:image
        */
        public static final int ImageButton_image=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#selectedImage}
          attribute's value can be found in the {@link #ImageButton} array.

          @attr name com.valrarel:selectedImage
        */
        public static final int ImageButton_selectedImage=1;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#text}
          attribute's value can be found in the {@link #ImageButton} array.

          @attr name com.valrarel:text
        */
        public static final int ImageButton_text=2;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#textColor}
          attribute's value can be found in the {@link #ImageButton} array.

          @attr name com.valrarel:textColor
        */
        public static final int ImageButton_textColor=3;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#imageLocation}
          attribute's value can be found in the {@link #ImageButton} array.

          @attr name com.valrarel:imageLocation
        */
        public static final int ImageButton_imageLocation=4;
        /**  Attributes that can be applied to an ItemsControl view.
        */
        public static final int[] ItemsControl={
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
            0x7f01001e, 0x7f01001f
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#layout}
          attribute's value can be found in the {@link #ItemsControl} array.

          @attr name com.valrarel:layout
        */
        public static final int ItemsControl_layout=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#contentPadding}
          attribute's value can be found in the {@link #ItemsControl} array.

          @attr name com.valrarel:contentPadding
        */
        public static final int ItemsControl_contentPadding=1;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#cellSpacing}
          attribute's value can be found in the {@link #ItemsControl} array.

          @attr name com.valrarel:cellSpacing
        */
        public static final int ItemsControl_cellSpacing=2;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#isRefreshable}
          attribute's value can be found in the {@link #ItemsControl} array.

          @attr name com.valrarel:isRefreshable
        */
        public static final int ItemsControl_isRefreshable=3;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#isPaginatable}
          attribute's value can be found in the {@link #ItemsControl} array.

          @attr name com.valrarel:isPaginatable
        */
        public static final int ItemsControl_isPaginatable=4;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#pageSize}
          attribute's value can be found in the {@link #ItemsControl} array.

          @attr name com.valrarel:pageSize
        */
        public static final int ItemsControl_pageSize=5;
        /**  Attributes that can be applied to a JumpList view.
        */
        public static final int[] JumpList={
            0x7f010001, 0x7f010026, 0x7f010027
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#spacing}
          attribute's value can be found in the {@link #JumpList} array.

          @attr name com.valrarel:spacing
        */
        public static final int JumpList_spacing=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#columnCount}
          attribute's value can be found in the {@link #JumpList} array.

          @attr name com.valrarel:columnCount
        */
        public static final int JumpList_columnCount=1;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#selectMode}
          attribute's value can be found in the {@link #JumpList} array.

          @attr name com.valrarel:selectMode
        */
        public static final int JumpList_selectMode=2;
        /**  Attributes that can be applied to a ListBox view.
        */
        public static final int[] ListBox={
            0x7f01000a
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#showScrollbar}
          attribute's value can be found in the {@link #ListBox} array.

          @attr name com.valrarel:showScrollbar
        */
        public static final int ListBox_showScrollbar=0;
        /**  Attributes that can be applied to a Marquee view.
        */
        public static final int[] Marquee={
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
            0x7f010025
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#orientation}
          attribute's value can be found in the {@link #Marquee} array.

          @attr name com.valrarel:orientation
        */
        public static final int Marquee_orientation=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#speed}
          attribute's value can be found in the {@link #Marquee} array.

          @attr name com.valrarel:speed
        */
        public static final int Marquee_speed=1;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#spacingBetweenItems}
          attribute's value can be found in the {@link #Marquee} array.

          @attr name com.valrarel:spacingBetweenItems
        */
        public static final int Marquee_spacingBetweenItems=2;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#spacingAfterLastItem}
          attribute's value can be found in the {@link #Marquee} array.

          @attr name com.valrarel:spacingAfterLastItem
        */
        public static final int Marquee_spacingAfterLastItem=3;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#isToggleEnabled}
          attribute's value can be found in the {@link #Marquee} array.

          @attr name com.valrarel:isToggleEnabled
        */
        public static final int Marquee_isToggleEnabled=4;
        /**  Attributes that can be applied to a PageScrollView view.
        */
        public static final int[] PageScrollView={
            0x7f010000
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#dotControl}
          attribute's value can be found in the {@link #PageScrollView} array.

          @attr name com.valrarel:dotControl
        */
        public static final int PageScrollView_dotControl=0;
        /**  Attributes that can be applied to a Placeholder view.
        */
        public static final int[] Placeholder={
            0x7f01000b, 0x7f01000c
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#bitmap}
          attribute's value can be found in the {@link #Placeholder} array.

          @attr name com.valrarel:bitmap
        */
        public static final int Placeholder_bitmap=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#message}
          attribute's value can be found in the {@link #Placeholder} array.

          @attr name com.valrarel:message
        */
        public static final int Placeholder_message=1;
        /**  Attributes that can be applied to a ScrollablePdfViewer_LayoutParams view.
        */
        public static final int[] ScrollablePdfViewer_LayoutParams={
            0x7f010028, 0x7f010029
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#hGravity}
          attribute's value can be found in the {@link #ScrollablePdfViewer_LayoutParams} array.

          @attr name com.valrarel:hGravity
        */
        public static final int ScrollablePdfViewer_LayoutParams_hGravity=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#vGravity}
          attribute's value can be found in the {@link #ScrollablePdfViewer_LayoutParams} array.

          @attr name com.valrarel:vGravity
        */
        public static final int ScrollablePdfViewer_LayoutParams_vGravity=1;
        /**  Attributes that can be applied to a TabControl view.
        */
        public static final int[] TabControl={
            0x7f010000, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#dotControl}
          attribute's value can be found in the {@link #TabControl} array.

          @attr name com.valrarel:dotControl
        */
        public static final int TabControl_dotControl=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#headerBackgroundDrawable}
          attribute's value can be found in the {@link #TabControl} array.

          @attr name com.valrarel:headerBackgroundDrawable
        */
        public static final int TabControl_headerBackgroundDrawable=1;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#selectedHeaderBackgroundDrawable}
          attribute's value can be found in the {@link #TabControl} array.

          @attr name com.valrarel:selectedHeaderBackgroundDrawable
        */
        public static final int TabControl_selectedHeaderBackgroundDrawable=2;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#headerBackgroundColor}
          attribute's value can be found in the {@link #TabControl} array.

          @attr name com.valrarel:headerBackgroundColor
        */
        public static final int TabControl_headerBackgroundColor=3;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#selectedHeaderBackgroundColor}
          attribute's value can be found in the {@link #TabControl} array.

          @attr name com.valrarel:selectedHeaderBackgroundColor
        */
        public static final int TabControl_selectedHeaderBackgroundColor=4;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#headerLocation}
          attribute's value can be found in the {@link #TabControl} array.

          @attr name com.valrarel:headerLocation
        */
        public static final int TabControl_headerLocation=5;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#headerItemClass}
          attribute's value can be found in the {@link #TabControl} array.

          @attr name com.valrarel:headerItemClass
        */
        public static final int TabControl_headerItemClass=6;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#divideHeaderItemsEqually}
          attribute's value can be found in the {@link #TabControl} array.

          @attr name com.valrarel:divideHeaderItemsEqually
        */
        public static final int TabControl_divideHeaderItemsEqually=7;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#isDraggingEnabled}
          attribute's value can be found in the {@link #TabControl} array.

          @attr name com.valrarel:isDraggingEnabled
        */
        public static final int TabControl_isDraggingEnabled=8;
        /**  Attributes that can be applied to a com.facebook_like_view view.
        */
        public static final int[] com_facebook_like_view={
            0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033,
            0x7f010034, 0x7f010035
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_foreground_color}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          @attr name com.valrarel:com_facebook_foreground_color
        */
        public static final int com_facebook_like_view_com_facebook_foreground_color=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_object_id}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          @attr name com.valrarel:com_facebook_object_id
        */
        public static final int com_facebook_like_view_com_facebook_object_id=1;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_object_type}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          @attr name com.valrarel:com_facebook_object_type
        */
        public static final int com_facebook_like_view_com_facebook_object_type=2;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_style}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          @attr name com.valrarel:com_facebook_style
        */
        public static final int com_facebook_like_view_com_facebook_style=3;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_auxiliary_view_position}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          @attr name com.valrarel:com_facebook_auxiliary_view_position
        */
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position=4;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_horizontal_alignment}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          @attr name com.valrarel:com_facebook_horizontal_alignment
        */
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment=5;
        /**  Attributes that can be applied to a com.facebook_login_view view.
        */
        public static final int[] com_facebook_login_view={
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view} array.

          @attr name com.valrarel:com_facebook_confirm_logout
        */
        public static final int com_facebook_login_view_com_facebook_confirm_logout=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_login_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.

          @attr name com.valrarel:com_facebook_login_text
        */
        public static final int com_facebook_login_view_com_facebook_login_text=1;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.

          @attr name com.valrarel:com_facebook_logout_text
        */
        public static final int com_facebook_login_view_com_facebook_logout_text=2;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_tooltip_mode}
          attribute's value can be found in the {@link #com_facebook_login_view} array.

          @attr name com.valrarel:com_facebook_tooltip_mode
        */
        public static final int com_facebook_login_view_com_facebook_tooltip_mode=3;
        /**  Attributes that can be applied to a com.facebook_profile_picture_view view.
        */
        public static final int[] com_facebook_profile_picture_view={
            0x7f01002e, 0x7f01002f
        };
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.

          @attr name com.valrarel:com_facebook_preset_size
        */
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size=0;
        /**  <p>This symbol is the offset where the {@link com.valrarel.R.attr#com_facebook_is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.

          @attr name com.valrarel:com_facebook_is_cropped
        */
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped=1;
    }
}
