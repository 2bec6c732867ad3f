/*
 * Shows a driving-school sign-up option form: the campus, the car type, the class with its price,
 * the online payment type and the discount. Each selection is written into static AppStore fields.
 * Tapping a row hides the form and shows the shared ListBox. The row sets biaozhi and starts a
 * ServiceShell fetch that fills the shared list. The item-click handler then reads biaozhi to
 * decide how the chosen item is applied. The first payment amount (price minus discount, or a
 * fixed payment-type amount) is pushed to the ZhiFuListener through yinlian, so setlistener and
 * setxianshidibu must be called before the user picks any item.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.model.IView;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.cellview.ChexingListBoxCell;
import com.valrarel.cellview.ZhifuleixingCellView;
import com.valrarel.cellviewmodel.HuoquchexingVM;
import com.valrarel.cellviewmodel.ZhifuleixingVM;
import com.valrarel.listener.XianshidiburListener;
import com.valrarel.listener.ZhiFuListener;
import com.valrarel.servicemodel.HuoquchexingjiekouSM;
import com.valrarel.servicemodel.HuoqupeixunfangshijiekouSM;
import com.valrarel.servicemodel.HuoquyouhuifangshiSM;
import com.valrarel.servicemodel.HuoquzaixianzhifuleixingSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.uimodel.XuanXiangVM;
import com.valrarel.view.DianjichakanView;

import java.util.ArrayList;

public class XuanXiangUI2 extends FrameLayout implements OnClickListener, IView {

	private RelativeLayout chezhongRelativeLayout;
	private TextView xuanxiang_chezhong_textView;
	public TextView xuanxiang_chexing_textView;
	private TextView xuanxiang_payfor_textView;
	private TextView xuanxiang_xiaoqu_textView;

	private RelativeLayout chexingRelativeLayout;
	/**
	 * Scratch buffer shared by every fetch: each fetch clears it, refills it in its callback and
	 * hands it to the ListBox with setItems.
	 */
	ArrayList<Object> list = new ArrayList<Object>();
	private XianshidiburListener xianshiLitener;
	private ZhiFuListener listener;

	/**
	 * The layout must be loaded before initView looks up its views, and initView must run before
	 * initListBox, which writes to the campus TextView. The final call picks the first online
	 * payment type as the default and then loads its discount.
	 */
	public XuanXiangUI2(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewExtensions.loadLayout(this, R.layout.ui_xuanxiang);
		initView();
		initListBox();
		huoquzhifuleixing(1);
		

	}

	private ListBox xuanxiangListBox;
	private LinearLayout xuanxiangLinearLayout;
	/**
	 * Selects how a clicked list item is read: 2 for car type, 3 for class, 4 for payment type and
	 * 5 for discount.
	 */
	private int biaozhi;

	private RelativeLayout zhifuleixingRelativeLayout;
	private RelativeLayout xiaoquRelativeLayout;
	private RelativeLayout youhuifangshiRelativeLayout;
	/**
	 * Stays null until a car type is picked, and the class row refuses to open while it is null.
	 */
	private String chexingID;

	private void initListBox() {
		xuanxiang_xiaoqu_textView.setText(AppStore.currentXiaoQu);
		// The campus used for sign-up starts as the current organisation code.
		AppStore.baomingxiaoqu = AppStore.fchrOrgCode;
		xuanxiangLinearLayout = (LinearLayout) findViewById(R.id.xuanxiangLinearLayout);
		xuanxiangListBox = (ListBox) findViewById(R.id.xuanxianguilistBox);
		xuanxiangListBox.setCellViewTypes(ZhifuleixingCellView.class,
				ChexingListBoxCell.class);

		xuanxiangListBox
				.setOnItemClickListener(new OnListBoxItemClickListener() {
					@Override
					public void onItemClick(ListBox listBox, Object item) {
						// The list is hidden on every click, but the form is shown again only when
						// the item is non-null.
						xuanxiangListBox.setVisibility(View.GONE);
						if (item != null) {
							switch (biaozhi) {
							case 2:
								HuoquchexingVM huoqu = (HuoquchexingVM) item;
								// A new car type clears the chosen class. shoufuFlag drops to 0 so
								// that discount callbacks stop recomputing the amount, and the
								// listener receives an empty amount.
								shoufuFlag = 0;
								AppStore.fchrCerTypeID = huoqu.fchrCarTypeID;
								AppStore.chexing = huoqu.fchrCarTypeName;
								xuanxiang_chezhong_textView
										.setText(huoqu.fchrCarTypeName);
								xuanxiang_chexing_textView.setText("请选择");
								listener.yinlian("");
								chexingID = huoqu.fchrCarTypeID;
								break;
							case 3:
								// Items of any type other than ZhifuleixingVM leave the class
								// selection unchanged.
								if (!(item instanceof ZhifuleixingVM)) {
									break;
								}
								ZhifuleixingVM zhifuleixingVM2 = (ZhifuleixingVM) item;
								xuanxiang_chexing_textView
										.setText(zhifuleixingVM2.zhifuleixing);
								AppStore.fchrCerTypeID = chexingID;
								AppStore.banxing = zhifuleixingVM2.id;
								AppStore.banxingname = zhifuleixingVM2.zhifuleixing;
								AppStore.jiazhaoleixing = zhifuleixingVM2.jiazhaoleixing;
								AppStore.fchrTrainPriceID = zhifuleixingVM2.peixunfangshiid;
								AppStore.flotShouldAmount = zhifuleixingVM2.jine;
								AppStore.chexingtupian = zhifuleixingVM2.tupian;
								AppStore.banxingjieshao = zhifuleixingVM2.jieshao;
								// A class is now chosen, so later discount loads recompute the
								// first amount.
								shoufuFlag = 1;
								peixunfeiyongTextView
										.setText(zhifuleixingVM2.jine + "元");
								// Both strings must parse as numbers, or Double.parseDouble
								// throws. For example, "3000" minus "200" gives 2800.0, which is
								// stored as "2800.0".
								AppStore.flotFirstAmountt = (Double.parseDouble(AppStore.flotShouldAmount) - Double
										.parseDouble(AppStore.flotPreMoney))
										+ "";
								listener.yinlian(AppStore.flotFirstAmountt);
								break;
							case 5:
								ZhifuleixingVM zhifuleixingVM = (ZhifuleixingVM) item;
								AppStore.flotPreMoney = zhifuleixingVM.youhuijine
										+ "";
								AppStore.fchrPreferentialWayID = zhifuleixingVM.id;
								youhuifangshiTextView
										.setText(zhifuleixingVM.zhifuleixing
												+ "");
								AppStore.flotFirstAmountt = (Double.parseDouble(AppStore.flotShouldAmount) - Double
										.parseDouble(AppStore.flotPreMoney))
										+ "";
								listener.yinlian(AppStore.flotFirstAmountt);
								break;

							case 4:
								ZhifuleixingVM zhifuleixingVM3 = (ZhifuleixingVM) item;
								// A payment type with fintFix 1 replaces the first amount with its
								// fixed sum. If a class is already chosen, the discount reload
								// started below recomputes price minus discount over it.
								if (zhifuleixingVM3.fintFix == 1) {
									AppStore.flotFirstAmountt = zhifuleixingVM3.fintFixMoney
											+ "";
								}
								xuanxiang_payfor_textView
										.setText(zhifuleixingVM3.zhifuleixing);
								AppStore.fchrOnlinePayTypeID = zhifuleixingVM3.id;
								AppStore.fchrOnlinePayType = zhifuleixingVM3.zhifuleixing;
								huoquyouhuifangshi();
								break;
							}
							// Code 1 is sent when the form returns, and code 2 is sent by onClick
							// when the list takes its place.
							xianshiLitener.xianshidubu(1);
							xuanxiangLinearLayout.setVisibility(View.VISIBLE);
						}

					}
				});
	}

	/**
	 * Looks up every row and label of the inflated layout and routes row clicks to onClick.
	 */
	private void initView() {
		xuanxiang_chezhong_textView = (TextView) findViewById(R.id.xuanxiang_chezhong_textview);
		xuanxiang_chexing_textView = (TextView) findViewById(R.id.xuanxiang_chexing_textview);
		xuanxiang_payfor_textView = (TextView) findViewById(R.id.xuanxiang_zhifuleixing_textview);
		xuanxiang_xiaoqu_textView = (TextView) findViewById(R.id.xuanxiang_xiaoqu_textview);

		chexingRelativeLayout = (RelativeLayout) findViewById(R.id.chexingRelativeLayout);
		chezhongRelativeLayout = (RelativeLayout) findViewById(R.id.chezhongRelativeLayout);
		zhifuleixingRelativeLayout = (RelativeLayout) findViewById(R.id.zhifuleixingRelativeLayout);
		xiaoquRelativeLayout = (RelativeLayout) findViewById(R.id.xiaoquRelativeLayout);

		dianjichakanTextView = (TextView) findViewById(R.id.textView1);
		youhuifangshiTextView = (TextView) findViewById(R.id.youhuifangshi_textview);
		peixunfeiyongTextView = (TextView) findViewById(R.id.peixunfeiyong_textview);
		youhuifangshiRelativeLayout = (RelativeLayout) findViewById(R.id.youhuifangshiRelativeLayout);

		youhuifangshiRelativeLayout.setOnClickListener(this);

		dianjichakanTextView.setOnClickListener(this);
		chexingRelativeLayout.setOnClickListener(this);
		chezhongRelativeLayout.setOnClickListener(this);
		zhifuleixingRelativeLayout.setOnClickListener(this);
	}

	public XuanXiangVM model;

	@Override
	public void bind(Object data) {
		// Throws ClassCastException if data is not a XuanXiangVM.
		model = (XuanXiangVM) data;
	}

	public void setlistener(ZhiFuListener listener) {
		this.listener = listener;
	}

	public Object data() {
		return model;
	}

	private TextView youhuifangshiTextView;
	private TextView dianjichakanTextView;
	private TextView peixunfeiyongTextView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView1:
			// Opens a DianjichakanView as a full-screen overlay through L.dialog.
			DianjichakanView view = new DianjichakanView(getContext());
			L.dialog.overlayContent(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, null);
			break;

		case R.id.chezhongRelativeLayout:
			xianshiLitener.xianshidubu(2);
			xuanxiangLinearLayout.setVisibility(View.GONE);
			xuanxiangListBox.setVisibility(View.VISIBLE);
			// Clearing the items first keeps the previous list from showing while the new fetch
			// runs.
			xuanxiangListBox.setItems(new ArrayList<Object>());
			biaozhi = 2;
			huoquchexing();
			break;

		case R.id.chexingRelativeLayout:
			if (chexingID != null) {
				xianshiLitener.xianshidubu(2);
				xuanxiangLinearLayout.setVisibility(View.GONE);
				xuanxiangListBox.setVisibility(View.VISIBLE);
				xuanxiangListBox.setItems(new ArrayList<Object>());
				huoqupeixunfangshijiekou(chexingID, "");
				biaozhi = 3;
			} else {
				UI.showToast("请先选择车型");
			}
			break;

		case R.id.zhifuleixingRelativeLayout:
			xianshiLitener.xianshidubu(2);
			xuanxiangLinearLayout.setVisibility(View.GONE);
			xuanxiangListBox.setVisibility(View.VISIBLE);
			xuanxiangListBox.setItems(new ArrayList<Object>());
			biaozhi = 4;
			huoquzhifuleixing(0);
			break;
		}
	}

	/**
	 * 0 until a class is chosen, then 1. Only when it is 1 do discount results recompute
	 * flotFirstAmountt.
	 */
	private int shoufuFlag;

	/**
	 * 获取优惠方式接口
	 */
	private void huoquyouhuifangshi() {
		// Loads the discounts for the current organisation and payment type. Each result
		// overwrites the same AppStore fields, so with several results the last one wins. An empty
		// or null result sets the discount to "0" with no way ID and shows "无优惠". A failed call
		// changes nothing.
		list.clear();
		ServiceShell.Huoquyouhuifangshi(AppStore.fchrOrgCode,
				AppStore.fchrOnlinePayTypeID,
				new DataCallback<ArrayList<HuoquyouhuifangshiSM>>() {
					@Override
					public void run(ServiceContext context,
							ArrayList<HuoquyouhuifangshiSM> result) {
						if (context.isSucceeded()) {
							if (result != null && result.size() > 0) {

								for (HuoquyouhuifangshiSM us : result) {
									AppStore.flotPreMoney = us.flotPreMoney
											+ "";
									AppStore.fchrPreferentialWayID = us.fchrPreferentialWayID;
									youhuifangshiTextView
											.setText(us.fchrPreferentialWayName
													+ "");
									if (shoufuFlag == 1) {
										AppStore.flotFirstAmountt = (Double
												.parseDouble(AppStore.flotShouldAmount) - Double
												.parseDouble(AppStore.flotPreMoney))
												+ "";
										listener.yinlian(AppStore.flotFirstAmountt);
									}
								}
							} else {
								AppStore.flotPreMoney = "0";
								AppStore.fchrPreferentialWayID = "";
								youhuifangshiTextView.setText("无优惠");
								if (shoufuFlag == 1) {
									AppStore.flotFirstAmountt = (Double
											.parseDouble(AppStore.flotShouldAmount) - Double
											.parseDouble(AppStore.flotPreMoney))
											+ "";
									listener.yinlian(AppStore.flotFirstAmountt);
								}
							}

						}
					}
				});
	}

	/**
	 * Fetches car types for the organisation with the fixed code "01" and wraps each one in a
	 * HuoquchexingVM. A failed call or a null result leaves the list empty.
	 */
	public void huoquchexing() {
		list.clear();
		ServiceShell.Huoquchexingjiekou(AppStore.fchrOrgCode, "01",
				new DataCallback<T1Array<HuoquchexingjiekouSM>>() {
					@Override
					public void run(ServiceContext context,
							T1Array<HuoquchexingjiekouSM> result) {
						if (context.isSucceeded()) {
							if (result != null) {
								for (int i = 0; i < result.size(); i++) {
									HuoquchexingVM vm = new HuoquchexingVM(
											result.get(i));
									list.add(vm);
								}
								xuanxiangListBox.setItems(list);
							}

						}

					}
				});

	}

	/**
	 * Fetches the class types for one car type with an empty class ID and fills the list with
	 * items holding only the class name and ID.
	 */
	private void huoqubanxing(String chexingID2) {
		list.clear();
		ServiceShell.Huoqupeixunfangshijiekou(AppStore.fchrOrgCode, chexingID2,
				"", new DataCallback<T1Array<HuoqupeixunfangshijiekouSM>>() {
					@Override
					public void run(ServiceContext context,
							T1Array<HuoqupeixunfangshijiekouSM> result) {
						if (context.isSucceeded()) {
							if (result != null && result.size() > 0) {
								for (int i = 0; i < result.size(); i++) {
									ZhifuleixingVM vm = new ZhifuleixingVM();
									vm.zhifuleixing = result.get(i).fchrLessonTypeName;
									vm.id = result.get(i).fchrLessonTypeID;
									list.add(vm);
								}
								xuanxiangListBox.setItems(list);
							}

						}

					}
				});

	}

	/**
	 * 获取在线支付类型接口，flag 为 1 时取第一种作为默认支付类型
	 */
	public void huoquzhifuleixing(final int flag) {
		list.clear();
		ServiceShell
				.Huoquzaixianzhifuleixing(AppStore.fchrOrgCode, "",
						new DataCallback<ArrayList<HuoquzaixianzhifuleixingSM>>() {
							@Override
							public void run(
									ServiceContext context,
									ArrayList<HuoquzaixianzhifuleixingSM> result) {

								// This callback does not check context.isSucceeded(). A null or
								// empty result simply does nothing.
								if (result != null && result.size() > 0) {

									// With flag 1 the first payment type becomes the default
									// without opening the list. With any other value every type is
									// listed for the user to pick.
									if (flag != 1) {
										for (int i = 0; i < result.size(); i++) {
											ZhifuleixingVM vm = new ZhifuleixingVM();
											vm.zhifuleixing = result.get(i).fchrOnlinePayTypeName;
											vm.id = result.get(i).fchrOnlinePayTypeID;
											vm.fintFix = result.get(i).fintFix;
											vm.fintFixMoney = result.get(i).fintFixMoney;
											list.add(vm);
										}

										xuanxiangListBox.setItems(list);
									} else {
										HuoquzaixianzhifuleixingSM huo = result
												.get(0);
										if (huo.fintFix == 1) {
											AppStore.flotFirstAmountt = huo.fintFixMoney
													+ "";
										}
										AppStore.fchrOnlinePayTypeID = huo.fchrOnlinePayTypeID;
										AppStore.fchrOnlinePayType = huo.fchrOnlinePayTypeName;
										xuanxiang_payfor_textView
												.setText(huo.fchrOnlinePayTypeName);
										// The default payment type then loads its discount, as a
										// manual pick does in item-click case 4.
										huoquyouhuifangshi();
									}

								}

							}
						});
	}

	/**
	 * Fetches the priced training options for a car type, optionally narrowed by class ID. Each
	 * option becomes a ZhifuleixingVM labelled "class name, two spaces, car type name", carrying
	 * the price and the fields that case 3 later copies into AppStore.
	 */
	private void huoqupeixunfangshijiekou(String chexingid, String banxingid) {
		list.clear();
		ServiceShell.Huoqupeixunfangshijiekou(AppStore.fchrOrgCode, chexingid,
				banxingid, new DataCallback<T1Array<HuoqupeixunfangshijiekouSM>>() {
					@Override
					public void run(ServiceContext context,
							T1Array<HuoqupeixunfangshijiekouSM> result) {
						if (context.isSucceeded()) {
							if (result != null && result.size() > 0) {

								for (int i = 0; i < result.size(); i++) {
									ZhifuleixingVM vm = new ZhifuleixingVM();
									// flotPrice becomes a string here, and case 3 stores it as
									// flotShouldAmount, which is later parsed with
									// Double.parseDouble.
									vm.jine = result.get(i).flotPrice + "";
									vm.zhifuleixing = result.get(i).fchrLessonTypeName
											+ "  "
											+ result.get(i).fchrCarTypeName;
									vm.peixunfangshi = result.get(i).fchrTrainPriceID;
									vm.id = result.get(i).fchrLessonTypeID;// 班型id

									vm.jiazhaoleixing = result.get(i).fchrPerDriveTypeName;// 驾照类型
									vm.peixunfangshiid = result.get(i).fchrTrainPriceID;
									vm.jieshao = result.get(i).fchrDescription;// 班型介绍
									vm.tupian = result.get(i).fchrCarTypePhotoPath;// 图片
									list.add(vm);
								}
								xuanxiangListBox.setItems(list);
							}
						}
					}
				});
	}

	/**
	 * Receives the code 1 or 2 that tells the host whether the form or the list is on screen.
	 */
	public void setxianshidibu(XianshidiburListener litener) {
		xianshiLitener = litener;
	}

}
