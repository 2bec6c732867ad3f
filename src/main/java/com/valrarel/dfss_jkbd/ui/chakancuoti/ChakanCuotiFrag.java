/*
 * Shows one question, looked up by the "id" intent extra, with its answer revealed. onCreate
 * queries the choice-question table. Its listener stores the row in mXuanzetiData and then picks
 * the single- or multiple-answer fragment by counting the comma-separated correct answers. If
 * mXuanzetiData is still null when that query call returns, the true/false table is queried
 * instead and CuotiPanduantiFrag is shown. Each child gets a Bundle with the numbered question
 * text, answer, id, image flag and options, and replaces lianxiticontainer.
 */
package com.valrarel.dfss_jkbd.ui.chakancuoti;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrarel.R;
import com.valrarel.dfss_jkbd.database.ICursorListener;
import com.valrarel.dfss_jkbd.database.XuDbQueryParams;
import com.valrarel.dfss_jkbd.database.XuSQLiteOpenHelper;
import com.valrarel.dfss_jkbd.entity.EPanDuanTi;
import com.valrarel.dfss_jkbd.entity.EXuanZeTi;
import com.valrarel.dfss_jkbd.ui.BaseFrag;
import com.valrarel.dfss_jkbd.ui.TitleView;
import com.valrarel.dfss_jkbd.ui.monikaoshi.BaseMonitiViewPagerFrag;
import com.valrarel.dfss_jkbd.utils.CommonTools;

import java.util.ArrayList;

public class ChakanCuotiFrag extends BaseFrag {
	protected String mId ; 
	protected EXuanZeTi mXuanzetiData ; 
	protected EPanDuanTi mPanDuanTiData ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// May be null when the extra is absent; idSelection handles that case.
		mId = getActivity().getIntent().getStringExtra("id");
		requestXuanzetiData() ;
	}
	
	@Override
	protected View initContainerView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_lianxiti, container, false);		
		// Only the container is used here; the layout's bottom bar is hidden.
		view.findViewById(R.id.dibulayout_lianxiti).setVisibility(View.GONE);		
		return view;
	}

	@Override
	protected void setTitleView(TitleView titleView) {
		titleView.setZuoBianImgResId(R.drawable.back);
		titleView.setZhongJianText(R.string.chakancuoti);
	}
	/**
	 * 用于查询选择题的cursor监听器
	 */
	private ICursorListener xuanzetiL = new ICursorListener() {
		
		@Override
		public void queryEndWithCursorIsHasData(boolean hasData) {
			if(hasData){
				String zhengquedaan = mXuanzetiData.getZhengquedaan();
				if(!TextUtils.isEmpty(zhengquedaan)){
					// For example, "A,C" splits into two parts and opens the multiple-answer
					// fragment, while "B" opens the single-answer one. A null or empty answer
					// shows nothing.
					if(zhengquedaan.split(",").length >1){
						addXuanzetiDuoFrag();
					}else{
						addXuanzetiDanFrag();
					}
				}
			}
		}
		
		@Override
		public void getCursor(Cursor c) {
			// Columns 0 to 7 are read as id, question, options A to D, image flag and answer, so
			// their order must match BaseMonitiViewPagerFrag.Xuanzeti_Columns.
			if(c != null){
				EXuanZeTi xuanze = new EXuanZeTi();
				xuanze.setId(c.getString(0));
				xuanze.setTimu(c.getString(1));
				xuanze.setDaanA(c.getString(2));
				xuanze.setDaanB(c.getString(3));
				xuanze.setDaanC(c.getString(4));
				xuanze.setDaanD(c.getString(5));
				xuanze.setYoutupian(c.getInt(6));
				xuanze.setZhengquedaan(c.getString(7));
				// Each call overwrites the field, so if several rows arrive the last one wins.
				mXuanzetiData = xuanze ;
			}
		}
	}; 
	/**
	 * 用于查询判断题的cursor监听器
	 */
    private ICursorListener panduantiL = new ICursorListener() {
		
		@Override
		public void queryEndWithCursorIsHasData(boolean hasData) {
			if(hasData){
				if(mPanDuanTiData != null){
					// Five entries go in below, which matches the capacity hint.
					Bundle args = new Bundle(5);
					ArrayList<String> data  = new ArrayList<>(2);
					// True/false questions always offer these two fixed options.
					data.add("A、正确");
					data.add("B、错误");
					args.putStringArrayList("daan", data);  
					// The "xuhao" extra defaults to 1; xuhao 7 and question text "Q" give "7. Q".
					args.putString("timu", new StringBuilder().append(getActivity().getIntent().getIntExtra("xuhao", 1)).append(". ").append(mPanDuanTiData.getTimu()).toString());  
					args.putString("id", mPanDuanTiData.getId());  
					// The integer answer is passed as a string, so 1 becomes "1".
					args.putString("zhengquedaan", String.valueOf(mPanDuanTiData.getZhengquedaan()));  
					args.putInt("youtupian", mPanDuanTiData.getYoutupian());  

					Fragment panduanFrag = Fragment.instantiate(getActivity(), CuotiPanduantiFrag.class.getName(), args);
					CommonTools.replaceFragmentById(getActivity(), panduanFrag, R.id.lianxiticontainer);
				}
			}
		}
		
		@Override
		public void getCursor(Cursor c) {
			if(c != null){
				EPanDuanTi panduan = new EPanDuanTi();
				// Columns 0 to 3 are read as id, question, image flag and answer, in the order of
				// Panduanti_Columns.
				panduan.setId(c.getString(0));
				panduan.setTimu(c.getString(1));
				panduan.setYoutupian(c.getInt(2));
				panduan.setZhengquedaan(c.getInt(3));
				mPanDuanTiData = panduan;
			}
		}
	}; 
	
	private void requestXuanzetiData(){
		// The entity is created only to get its table name.
		EXuanZeTi xuanzeti=  new EXuanZeTi();
		XuDbQueryParams params= new XuDbQueryParams();
		params.setColumns(BaseMonitiViewPagerFrag.Xuanzeti_Columns);
		params.setSelection(idSelection());
		new XuSQLiteOpenHelper(getActivity()).query(xuanzeti.getTableNames()[0], params, xuanzetiL);
		// This depends on mXuanzetiData being set at the moment query returns; only then is the
		// second query skipped.
		if(null == mXuanzetiData){
			requestPanduantiData();
		}
	}
	private void requestPanduantiData(){
		EPanDuanTi panduanti=  new EPanDuanTi();
		XuDbQueryParams params= new XuDbQueryParams();
		params.setColumns(BaseMonitiViewPagerFrag.Panduanti_Columns);
		params.setSelection(idSelection());
		new XuSQLiteOpenHelper(getActivity()).query(panduanti.getTableNames()[0], params, panduantiL);
	}
	private String idSelection(){
		// sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so an id
		// of 12 gives " id = '12'". A null id gives " id = null", which matches no rows because
		// comparing with NULL in SQL is never true.
		return " id = " + (mId == null ? "null" : DatabaseUtils.sqlEscapeString(mId));
	}
	private void addXuanzetiDanFrag(){
		Bundle args = new Bundle();
		EXuanZeTi xuanZeTi = mXuanzetiData;
	    args.putString("timu",new StringBuilder().append(getActivity().getIntent().getIntExtra("xuhao", 1)).append(". ").append(xuanZeTi.getTimu()).toString());  
	    args.putString("zhengquedaan", xuanZeTi.getZhengquedaan());  
	    args.putInt("youtupian", xuanZeTi.getYoutupian());  
	    args.putString("id", xuanZeTi.getId());  
	    // Options are added in A to D order, and this list becomes the "daan" entry.
	    ArrayList<String> data  = new ArrayList<>(4);
	    data.add(xuanZeTi.getDaanA());
	    data.add(xuanZeTi.getDaanB());
	    data.add(xuanZeTi.getDaanC());
	    data.add(xuanZeTi.getDaanD());
		args.putStringArrayList("daan", data);  
		Fragment xuanzeti = Fragment.instantiate(getActivity(), CuotiXuanzetiDanFrag.class.getName(), args);       

		
		CommonTools.replaceFragmentById(getActivity(), xuanzeti, R.id.lianxiticontainer);
	}
	private void addXuanzetiDuoFrag(){
		Bundle args = new Bundle();
		EXuanZeTi xuanZeTi = mXuanzetiData;
	    args.putString("timu",new StringBuilder().append(getActivity().getIntent().getIntExtra("xuhao", 1)).append(". ").append(xuanZeTi.getTimu()).toString());  
	    args.putString("zhengquedaan", xuanZeTi.getZhengquedaan());  
	    args.putInt("youtupian", xuanZeTi.getYoutupian());  
	    args.putString("id", xuanZeTi.getId());  
	    ArrayList<String> data  = new ArrayList<>(4);
	    data.add(xuanZeTi.getDaanA());
	    data.add(xuanZeTi.getDaanB());
	    data.add(xuanZeTi.getDaanC());
	    data.add(xuanZeTi.getDaanD());
		args.putStringArrayList("daan", data);  
		// Apart from the fragment class, this builds the same arguments as addXuanzetiDanFrag.
		Fragment xuanzeti = Fragment.instantiate(getActivity(), CuotiXuanzetiDuoFrag.class.getName(), args);       
		
		CommonTools.replaceFragmentById(getActivity(), xuanzeti, R.id.lianxiticontainer);
	}
}
