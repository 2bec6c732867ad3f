/*
 * Collects the applicant's details for online registration. On creation it resets the order model
 * and the stored ID photos in AppStore, fetches a new order number, and only after that reply
 * loads the list of card types. The card type ListBox and the WritePrivateMessageUI form take
 * turns on screen: xianshidubu shows the list, and tapping an item stores the choice and brings
 * the form back. Photos that are picked or taken are Base64-encoded, kept in AppStore and uploaded
 * against the order number by xianshizhaopian. Next validates the form and pushes
 * Zaixianbaoming3Activity, or opens a TishiView prompt.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.prilevex.AppPickPhotoEvent;
import com.prilevex.AppTakePhotoEvent;
import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.Zhengjianleixingcellview;
import com.valrarel.cellviewmodel.ShenfenleixingListBoxCellVM;
import com.valrarel.listener.BottombarListener;
import com.valrarel.listener.TishiListener;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.listener.XianshidiburListener;
import com.valrarel.servicemodel.HuoquxindingdanhaoSM;
import com.valrarel.servicemodel.HuoquzhengjianleixingSM;
import com.valrarel.servicemodel.ResponseSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.Base64StringTool;
import com.valrarel.ui.BottomBarUI;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.ui.WritePrivateMessageUI;
import com.valrarel.uimodel.WritePrivateUIVM;
import com.valrarel.view.TishiView;
import com.valrarel.viewmodel.DingdanVM;

import java.util.ArrayList;

/**
 * 在线报名填写信息
 * 
 */

public class Zaixianbaoming2Activity extends JichuActivity implements
		BottombarListener, TishiListener, TitlebarListener,
		AppTakePhotoEvent, AppPickPhotoEvent, XianshidiburListener {
	private TitleBarUI titleBarUI;
	private BottomBarUI bottomBarUI;
	/**
	 * Cleared when a new photo arrives; a successful upload callback sets it to true.
	 */
	private boolean chenggong;
	private ListBox zhengjianleixingListBox;
	private WritePrivateMessageUI writePrivateMessageUI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_tianxiexinxi);
		 // Gives each visit a fresh order model and empty photo data, so this screen starts
		 // without values from an earlier visit.
		 AppStore.dingdan = new DingdanVM();
		AppStore.fchrIDCardNOPhoto = null;
		AppStore.fchrIDCardNOPhoto2 = null;
		AppStore.fchrFullStreet = "";
		initTitleBar();
		initBottomBarUI();
		initTianXiewView();
		initlistbox();
		// Card types are loaded from inside this call's callback, after the order number reply.
		huoqudingdan();

	}

	/**
	 * 标题栏
	 */
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.tianxie_titlebar);
		titleBarUI.setRightButtonImage(R.drawable.quxiao_selector);
		titleBarUI.setTitle("在线报名");
		// 设置左按钮的图片
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setListener(this);
	}

	/**
	 * 底部栏
	 */
	private void initBottomBarUI() {
		bottomBarUI = (BottomBarUI) findViewById(R.id.tianxie_bottom);

		bottomBarUI.setFenGeImgaeView(0);
		bottomBarUI.removeleftImage();
		bottomBarUI.setListener(this);
	}

	/**
	 * 生成证件类型列表框
	 */
	private void initlistbox() {
		zhengjianleixingListBox = (ListBox) findViewById(R.id.zhengjianleixingListBox);
		zhengjianleixingListBox
				.setCellViewTypes(Zhengjianleixingcellview.class);
		zhengjianleixingListBox
				.setOnItemClickListener(new OnListBoxItemClickListener() {
					@Override
					public void onItemClick(ListBox listBox, Object cellviewmodel) {
						ShenfenleixingListBoxCellVM data = new ShenfenleixingListBoxCellVM();
						// The tapped cell model is what gets stored; the one constructed on the
						// line above is replaced straight away.
						data = (ShenfenleixingListBoxCellVM) cellviewmodel;
						AppStore.zhengjianleixing = data;
						// Marks that a card type has been chosen; Zaixianbaoming1Activity sets it
						// back to 0.
						AppStore.zaixianbaoming2 = 1;
						AppStore.zhengjianleixing2 = data.zhengjianleixing;
						// Swaps back from the list to the form and bottom bar that xianshidubu
						// hid.
						zhengjianleixingListBox.setVisibility(View.GONE);
						writePrivateMessageUI.setVisibility(View.VISIBLE);
						bottomBarUI.setVisibility(View.VISIBLE);
						writePrivateMessageUI.tianxie_cardtype_TextView
								.setText(data.zhengjianleixing);
					}
				});
	}

	/**
	 * 证件类型的数据源绑定
	 */
	private void initListBoxdata() {
		// A new local list on each call, so every reload builds its items from empty.
		final ArrayList<ShenfenleixingListBoxCellVM> list = new ArrayList<ShenfenleixingListBoxCellVM>();
		ServiceShell
				.Huoquzhengjianleixing(
						AppStore.fchrOrgCode,
						"",
						new com.prilevex.service.DataCallback<ArrayList<HuoquzhengjianleixingSM>>() {

							@Override
							public void run(ServiceContext dataContext,
									ArrayList<HuoquzhengjianleixingSM> result) {

								// On failure or an empty result nothing changes: no default is set
								// and the ListBox is not updated.
								if (dataContext.isSucceeded() && result != null
										&& result.size() > 0) {
									for (int i = 0; i < result.size(); i++) {
										ShenfenleixingListBoxCellVM cellVM = new ShenfenleixingListBoxCellVM(
												result.get(i));
										// 设置默认的证件类型
										if (i == 0) {
											// The first type becomes the default, so each reload,
											// including the one from xianshidubu, resets the
											// choice to the first item until a tap replaces it.
											AppStore.zhengjianleixing = cellVM;
											AppStore.zaixianbaoming2 = 1;
											AppStore.zhengjianleixing2 = cellVM.zhengjianleixing;
											writePrivateMessageUI.tianxie_cardtype_TextView
													.setText(cellVM.zhengjianleixing);
										}
										list.add(cellVM);
									}
									zhengjianleixingListBox.setItems(list);
									return;
								}
							}
						});
	}

	/**
	 * 页面初始化时获取新订单号
	 */
	private void huoqudingdan() {
		ServiceShell
				.Huoquxindingdanhao(
						AppStore.fchrOrgCode,
						new com.prilevex.service.DataCallback<ArrayList<HuoquxindingdanhaoSM>>() {

							@Override
							public void run(ServiceContext dataContext,
									ArrayList<HuoquxindingdanhaoSM> result) {
								Log.i("info", dataContext.isSucceeded()
										+ "=====订单接口====");
								// A failed call neither stores an order number nor shows the
								// toast.
								if (dataContext.isSucceeded()) {
									if (result != null && result.size() > 0) {
										AppStore.zaixianbaomingdingdanhao = result
												.get(0).fchrOrderID;
										AppStore.fchrTimestamp = result.get(0).fchrTimestamp;
									} else {
										UI.showToast("服务端未提供订单号。");
									}
								}
								// Runs whatever the reply, so the card type list still loads when
								// no order number arrived.
								initListBoxdata();
							}
						});
	}

	/**
	 * 填写信息Ui
	 */
	private void initTianXiewView() {
		writePrivateMessageUI = (WritePrivateMessageUI) findViewById(R.id.WritePrivateMessage_tianxie);
		writePrivateMessageUI.setLiseter(this);
	}

	/**
	 * 返回
	 */
	@Override
	public void zuobianTextView(View v) {
		UI.pop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
		// Pops without clearing the value, so the screen returned to sees 5 as well.
		if (AppStore.tuixuesuoyin == 5) {

			UI.pop();
		}
		// Zaixianbaoming1Activity sets this flag in xuanze(1).
		if (AppStore.isback) {
			UI.pop();
		}
	}

	/**
	 * 下一步
	 */
	@Override
	public void xiayibuTextView(View v) {
		// With no card type stored, the error is shown on the card number field, rendered in black
		// through Html.fromHtml.
		if (AppStore.zhengjianleixing2 == null) {
			writePrivateMessageUI.tianxie_cardcode_EditText
					.setError(Html
							.fromHtml("<font color=#000000>"
									+ "请选择证件类型"
									+ "</font>"));
		} else {
			// saveData decides whether the form is complete; a false result opens the prompt with
			// index 3.
			if (writePrivateMessageUI.saveData()) {
				UI.push(Zaixianbaoming3Activity.class);
			} else {
				AppStore.tishisuoyin = 3;
				quxiaotishi();
			}
		}

	}

	@Override
	public void haode(View v) {
		// Confirm in the prompt closes this screen as well as the overlay.
		UI.pop();
		L.dialog.closeDialog();
	}

	@Override
	public void quxiao(View v) {
		L.dialog.closeDialog();
	}

	@Override
	public void haodezhongjian(View v) {
		L.dialog.closeDialog();
	}

	@Override
	public void xuanze(int index) {
		// Index 1 goes back one screen, index 3 opens the prompt with index 1, and other values
		// are ignored.
		if (index == 1) {
			UI.pop();
		}
		if (index == 3) {
			AppStore.tishisuoyin = 1;
			quxiaotishi();
		}
	}

	/**
	 * 未完善取消
	 */
	private void quxiaotishi() {
		TishiView tishiview = new TishiView(this);
		tishiview.setListener(this);
		L.dialog.overlayContent(tishiview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, null);
	}

	// 获取照片
	@Override
	public void appPickPhoto(String filePath) {
		// Marks the new photo as not yet uploaded; xianshizhaopian's callback sets this to true on
		// success.
		chenggong = false;
		Log.i("info", "在线报名填写身份证照片");
		// The form model is read from AppStore.object, which must hold a WritePrivateUIVM for this
		// cast to succeed.
		WritePrivateUIVM model = (WritePrivateUIVM) AppStore.object;

		// paizhaobiaozhi chooses the slot: 1 fills zhaopianurl and fchrIDCardNOPhoto, 2 fills
		// zhaopian2url and fchrIDCardNOPhoto2, and any other value only rebinds the form.
		if (AppStore.paizhaobiaozhi == 1) {
			model.zhaopianurl = filePath;
			AppStore.fchrIDCardNOPhoto = Base64StringTool.fileToBase64(filePath);
			xianshizhaopian(AppStore.fchrIDCardNOPhoto);
		} else if (AppStore.paizhaobiaozhi == 2) {
			model.zhaopian2url = filePath;
			AppStore.fchrIDCardNOPhoto2 = Base64StringTool.fileToBase64(filePath);
			xianshizhaopian(AppStore.fchrIDCardNOPhoto2);
		}
		// Passes the updated model back to the form.
		writePrivateMessageUI.bind(model);
	}

	// 拍摄照片
	@Override
	public void appTakePhoto(String filePath) {
		// Same handling as appPickPhoto, for a photo taken with the camera.
		chenggong = false;
		Log.i("info", "在线报名拍身份证照片");
		WritePrivateUIVM model = (WritePrivateUIVM) AppStore.object;
		if (AppStore.paizhaobiaozhi == 1) {
			model.zhaopianurl = filePath;
			AppStore.fchrIDCardNOPhoto = Base64StringTool.fileToBase64(filePath);

			xianshizhaopian(AppStore.fchrIDCardNOPhoto);
		} else if (AppStore.paizhaobiaozhi == 2) {
			model.zhaopian2url = filePath;
			AppStore.fchrIDCardNOPhoto2 = Base64StringTool.fileToBase64(filePath);

			xianshizhaopian(AppStore.fchrIDCardNOPhoto2);
		}
		writePrivateMessageUI.bind(model);
	}

	@Override
	public void xianshidubu(int index) {
		// Swaps the form and bottom bar for the card type list, then reloads the list.
		zhengjianleixingListBox.setVisibility(View.VISIBLE);
		writePrivateMessageUI.setVisibility(View.GONE);
		bottomBarUI.setVisibility(View.GONE);
		initListBoxdata();
	}

	/**
	 * 上传证件照片
	 */
	public void xianshizhaopian(String fileBase643) {
		// Uploads the Base64 data under the order number stored by huoqudingdan; slot 1 uses
		// shangchuanzhengjian, slot 2 uses shangchuanzhengjian2, and any other value sends
		// nothing.
		if (AppStore.paizhaobiaozhi == 1) {

			Log.i("info", "----->" + fileBase643);
			ServiceShell
					.shangchuanzhengjian(
							AppStore.zaixianbaomingdingdanhao,
							fileBase643,
							new DataCallback<T1Array<ResponseSM>>() {
								@Override
								public void run(ServiceContext dataContext,
										T1Array<ResponseSM> result) {
									// Success is judged from AppStore.errorCode, not from
									// dataContext.
									if (AppStore.errorCode == 0) {
										UI.showToast("上传成功");
										chenggong = true;
									} else {
										UI.showToast("上传失败,请重新上传");
									}
								}
							});
		} else if (AppStore.paizhaobiaozhi == 2) {
			Log.i("info", "----->" + fileBase643);
			ServiceShell
					.shangchuanzhengjian2(
							AppStore.zaixianbaomingdingdanhao,
							fileBase643,
							new DataCallback<T1Array<ResponseSM>>() {
								@Override
								public void run(ServiceContext dataContext,
										T1Array<ResponseSM> result) {
									// Same success test as for the first slot.
									if (AppStore.errorCode == 0) {
										UI.showToast("上传成功");
										chenggong = true;
									} else {
										UI.showToast("上传失败,请重新上传");
									}
								}
							});
		}
	}

}
