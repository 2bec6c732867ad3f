/*
 * Builds the exam result screen from the launching activity's intent. A list of question IDs and a
 * parallel list of right/wrong flags become numbered grid cells. The count of correct answers
 * becomes a score shown in large text. That score is stored once as a record through
 * DbIntentService. getData builds the cells and, when an exam type is given, also shows and stores
 * the score; jieguoYiCharu keeps the record from being stored twice.
 */
package com.valrarel.dfss_jkbd.ui.kaoshijieguo;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrarel.R;
import com.valrarel.dfss_jkbd.database.DbIntentService;
import com.valrarel.dfss_jkbd.entity.EKaotiJieguo;
import com.valrarel.dfss_jkbd.entity.EZuotiJilu;
import com.valrarel.dfss_jkbd.ui.BaseFrag;
import com.valrarel.dfss_jkbd.ui.TitleView;
import com.valrarel.dfss_jkbd.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class KaoshiJieGuoFrag extends BaseFrag {

	private TextView fenzhiTv;

	// 考试结果是否已插入到zuotijilu表中
	private boolean jieguoYiCharu;

	@Override
	protected View initContainerView(LayoutInflater layoutInflater,
			ViewGroup parent, Bundle savedInstanceState) {
		View view = layoutInflater.inflate(R.layout.frag_kaoshijieguo, parent,
				false);

		fenzhiTv = (TextView) view.findViewById(R.id.fenzhiTv);
		// A saved state means the fragment is being recreated, and the record was already stored
		// on first creation, so later inserts are suppressed.
		if (savedInstanceState != null) {
			jieguoYiCharu = true;
		}

		Intent intent = getActivity().getIntent();
		// 该次考试的所有试题ID（按顺序）
		ArrayList<String> idList = intent
				.getStringArrayListExtra("kaotiid");
		// 每个试题的对错（1为对，其他为错）
		ArrayList<Integer> zhengquedaanList = intent
				.getIntegerArrayListExtra("zhengquedaan");

		GridView gv = (GridView) view.findViewById(R.id.kaotixuhaogv);
		AdapterKaotiJieguo adapter = new AdapterKaotiJieguo(getActivity());
		gv.setAdapter(adapter);
		// getData also shows the score and stores the exam record as side effects; the record is
		// stored only the first time the view is built.
		List<EKaotiJieguo> data = getData(idList, zhengquedaanList);
		// getData returns null for a missing or empty ID list, which leaves the grid empty.
		if (data != null) {
			adapter.updateData(data);
		}
		return view;
	}

	// 将考试结果插入到zuotijilu表中
	private void insertKaoshijieguo(int leixing, String fenzhi) {
		EZuotiJilu zuotiJilu = new EZuotiJilu();
		zuotiJilu.setZuotidefen(fenzhi + "分");
		String zuotishijian = DateUtil.yyyy_MM_dd_HH_mm_ss.format(Calendar
				.getInstance().getTime());
		zuotiJilu.setZuotishijian(zuotishijian);
		// Type 4 gets one subject label; every other nonzero type gets the other label.
		if (leixing == 4) {
			zuotiJilu.setZuotileixing(getString(R.string.kemusimonishiti));
		} else {
			zuotiJilu.setZuotileixing(getString(R.string.kemuyimonishiti));
		}

		DbIntentService.startIntentService(DbIntentService.createIntentByJson(
				DbIntentService.IntentCmd.INSERT,
				new Gson().toJson(zuotiJilu), zuotiJilu.getTableNames()[0]));
	}

	private void setFenzhi(String fenzhi) {
		int size_l = 14;
		int size_xl = 50;
		// All but the last character of the formatted text are drawn at 50 dip and the last
		// character at 14 dip, so the score digits stand out from the trailing unit.
		SpannableString fenzhiSS = new SpannableString(getString(R.string.fen, fenzhi));
		fenzhiSS.setSpan(new AbsoluteSizeSpan(size_xl, true), 0, fenzhiSS.length() - 1,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		fenzhiSS.setSpan(new AbsoluteSizeSpan(size_l, true), fenzhiSS.length() - 1,
				fenzhiSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		fenzhiTv.setText(fenzhiSS);
	}

	@Override
	protected void setTitleView(TitleView titleView) {
		titleView.setZuoBianImgResId(R.drawable.back);
		titleView.setZhongJianText(R.string.kaoshijieguo);
	}

	private List<EKaotiJieguo> getData(ArrayList<String> idList,
			ArrayList<Integer> zhengquedaanList) {
		if (idList == null || idList.isEmpty()) {
			return null;
		}

		int index = 0;
		int zhengqueshu = 0;
		List<EKaotiJieguo> data = new ArrayList<EKaotiJieguo>(idList.size());
		for (String id : idList) {
			EKaotiJieguo entity = new EKaotiJieguo();
			entity.setId(id);
			entity.setXuhao(index + 1);
			// Entries beyond the end of the flag list keep the entity's default correctness. Only
			// a flag equal to 1 counts as correct.
			if (index < zhengquedaanList.size()) {
				boolean zhengque = zhengquedaanList.get(index) == 1;
				if (zhengque) {
					zhengqueshu++;
				}
				entity.setZhengque(zhengque);
			}
			data.add(entity);
			index++;
		}

		// 插入考试分值
		int kaoshileixing = getActivity().getIntent().getIntExtra("kaoshileixing", 0);
		// A missing type (0) skips both display and storage. Type 4 scores two points per correct
		// answer and other types one, so 45 correct gives 90 for type 4 and 45 otherwise.
		if(kaoshileixing != 0){
			String fenzhi;
			if(kaoshileixing == 4){
				fenzhi = zhengqueshu * 2 + "";
			}else{
				fenzhi = zhengqueshu + "";
			}
			setFenzhi(fenzhi);
			// The flag is set after the first insert so that a later call on this instance does
			// not store a duplicate record.
			if (!jieguoYiCharu) {
				insertKaoshijieguo(kaoshileixing, fenzhi);
				jieguoYiCharu = true;
			}
		}

		return data;
	}
}
