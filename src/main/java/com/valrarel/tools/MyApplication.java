/*
 * Boots the app process. onCreate sets up the framework context, the map, push and toast helpers,
 * records screen metrics and the version name, and configures the image loader. On the first run
 * it also creates the question-bank table and fills it from bundled XML assets on a background
 * thread. The two parsers walk string-array elements item by item and map each item's position to
 * a question field. The insert methods merge the subject lists and hand them to XuSQLiteOpenHelper
 * as one Gson JSON string, and the class also answers IAppConfig with the service metadata
 * resource and database entity classes.
 */
package com.valrarel.tools;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.prilevex.AppContext;
import com.prilevex.IAppConfig;
import com.google.gson.Gson;
import com.valrarel.R;
import com.valrarel.dbmodel.DingdanDB;
import com.valrarel.dbmodel.TongzhiDB;
import com.valrarel.dfss_jkbd.database.ConfigPreferences;
import com.valrarel.dfss_jkbd.database.DbIntentService;
import com.valrarel.dfss_jkbd.database.XuSQLiteOpenHelper;
import com.valrarel.dfss_jkbd.entity.EPanDuanTi;
import com.valrarel.dfss_jkbd.entity.EXuanZeTi;
import com.valrarel.dfss_jkbd.utils.CommonTools;
import com.valrarel.dfss_jkbd.utils.XuToast;
import com.valrarel.state.AppStore;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyApplication extends Application implements IAppConfig
{
	/**
	 * Filled by initDisplayMetrics during onCreate; null before that.
	 */
	public static DisplayMetrics metrics;
	/**
	 * Set at the start of onCreate, so getInstance returns null before the Application exists.
	 */
	private static MyApplication app;

	private static final String TIKU_TABLE_CONFIG = "TikuTableConfig";//题库表

	@Override
	public void onCreate()
	{
		super.onCreate();
		app = this;
		AppContext.init(this);

		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(this);
		CommonTools.setApplication(this);
		JPushInterface.init(this);//极光推送SDK初始化
		createDb();
		initDisplayMetrics();
		createDb();
		XuToast.init(this);

		// Runs before any request can be encoded, since Test1Encoder embeds AppStore.versionCode
		// in the app token.
		getVersion();
		// 配置imageloader的配置，可以有请求头
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().build();
		// Image tasks run at thread priority MIN_PRIORITY + 2 = 3. LIFO serves the most recently
		// requested images first, MD5 file names key disc entries by URI, and the disc cache is
		// capped at 50 MB.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions)
				.threadPriority(Thread.MIN_PRIORITY + 2)
				// 增加部分配置
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				// 缓存文件个数为100
				.discCacheSize(50 * 1024 * 1024).discCacheFileCount(100)
				.build();
		ImageLoader.getInstance().init(config);
		new DisplayImageOptions.Builder().build();

	}

	/**
	 * 获取版本信息
	 */
	public void getVersion()
	{
		PackageInfo info = null;

		PackageManager manager = this.getPackageManager();
		try
		{
			info = manager.getPackageInfo(this.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		// Copies versionName, not the integer versionCode, into AppStore.versionCode.
		AppStore.versionCode = new StringBuilder(String.valueOf(info.versionName)).toString();

		Log.i("info", "----------->versionCode" + info.versionCode);
		Log.i("info", "----------->Name" + info.versionName);
	}

	@Override
	public int getServiceMetadataResourceId()
	{
		return R.raw.service_metadata;
	}

	private void initDisplayMetrics()
	{
		metrics = getResources().getDisplayMetrics();
	}

	/**
	 * 创建数据库表
	 */
	private void createDb()
	{
		// 初始化数据库表
		DbIntentService.init(this);
		// 判断此表是否创建
		boolean dbConfig = ConfigPreferences.getBoolean(this, TIKU_TABLE_CONFIG, false);
		// The preference flag makes table creation and data loading a first-run step. It is
		// written before the background load runs, so the load is attempted once whatever its
		// outcome.
		if (!dbConfig)
		{
			// 调用服务创建数据表
			Intent in = DbIntentService.createIntentByJson(
					DbIntentService.IntentCmd.CREATE, "", new EXuanZeTi()
							.getTableNames()[0]);
			DbIntentService.startIntentService(in);
			// 标记数据表已创建
			ConfigPreferences.putBoolean(this, TIKU_TABLE_CONFIG, true);
			// 获取题库数据
			getData();
		}
	}

	/**
	 * 获取题库的题库数据
	 */
	private void getData()
	{
		// Parsing and inserting run on a plain thread so onCreate isn't blocked; choice questions
		// go in before true/false ones.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				insertXuanZeTiData();
				insertPanDuanTiData();
			}
		}).start();
	}

	/** 插入选择题数据 */
	private void insertXuanZeTiData()
	{
		// 1030 is only an initial capacity; the list grows as needed.
		List<EXuanZeTi> danxuantiList = new ArrayList<EXuanZeTi>(1030);
		XmlPullParser parser = Xml.newPullParser();
		// The same parser serves both files, and setInput restarts it on the second.
		List<EXuanZeTi> keyi = parserXuanzetiData(parser, "keyixuanze.txt", 1);
		if (keyi != null)
		{
			danxuantiList.addAll(keyi);
		}

		List<EXuanZeTi> kesi = parserXuanzetiData(parser, "kesixuanze.txt", 4);
		if (kesi != null)
		{
			danxuantiList.addAll(kesi);
		}
		XuSQLiteOpenHelper dbHelper=new XuSQLiteOpenHelper(getApplicationContext());
		// Both subjects are stored by one insert as a JSON array under the first EXuanZeTi table
		// name.
		dbHelper.insert(new Gson().toJson(danxuantiList),(new EXuanZeTi()).getTableNames()[0]);
	}

	/** 解析选择题文件 */
	protected List<EXuanZeTi> parserXuanzetiData(XmlPullParser parser,
			String assetsResouceUrl, int kemu)
	{
		// Created on the START_DOCUMENT event. If opening or setting the input fails before that
		// event, null is returned, and the callers skip it.
		List<EXuanZeTi> danxuantiList = null;
		EXuanZeTi xuanzeti = null;
		InputStream in = null;
		try
		{
			in = CommonTools.getAssetsForInputStream(assetsResouceUrl);
			parser.setInput(
					in,
					"UTF-8");
			int eventType = parser.getEventType();
			// Position of the current item within its string-array, reset at each string-array
			// start.
			int i = 0;
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				switch (eventType)
				{
				case XmlPullParser.START_DOCUMENT:
					if (danxuantiList == null)
					{
						danxuantiList = new ArrayList<EXuanZeTi>();
					}
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("string-array"))
					{
						xuanzeti = new EXuanZeTi();
						i = 0;
					}
					else if (parser.getName().equals("item"))
					{
						// Steps onto the item's text; the outer loop's next then moves past it.
						parser.next();
						String name = parser.getText();
						// Positions map to fields: 0 id, 1 question, 2–5 options A–D, 6 correct
						// answer, 7 picture flag. Later items are counted but ignored.
						if (i == 0)
						{
							xuanzeti.setId(name);
						}
						else if (i == 1)
						{
							xuanzeti.setTimu(name);
						}
						else if (i == 2)
						{
							xuanzeti.setDaanA(name);
						}
						else if (i == 3)
						{
							xuanzeti.setDaanB(name);
						}
						else if (i == 4)
						{
							xuanzeti.setDaanC(name);
						}
						else if (i == 5)
						{
							xuanzeti.setDaanD(name);
						}
						else if (i == 6)
						{
							xuanzeti.setZhengquedaan(name);
							if (!TextUtils.isEmpty(name))
							{
								String[] daans = name.split(",");
								// Example: "A,C" splits into two parts and marks the question as
								// multiple-answer, while "B" gives one part. An empty answer
								// leaves the flag unset.
								xuanzeti.setShifouduoxuan(daans.length > 1);
							}
						}
						else if (i == 7)
						{
							// A non-numeric value throws into the generic catch, which ends
							// parsing, but the list built so far is still returned.
							xuanzeti.setYoutupian(Integer.parseInt(name));
						}
						i++;
					}
					break;
				case XmlPullParser.TEXT:
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("string-array"))
					{
						// 标记科目类型
						xuanzeti.setKemuleixing(kemu);
						// Questions are added only at the closing tag, so an array cut off by a
						// parse error is dropped.
						danxuantiList.add(xuanzeti);
						xuanzeti = null;
					}
					break;
				}
				eventType = parser.next();
			}
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return danxuantiList;
	}

	/** 插入判断题数据 */
	private void insertPanDuanTiData()
	{
		// 850 is only an initial capacity.
		List<EPanDuanTi> panduanList = new ArrayList<EPanDuanTi>(850);
		XmlPullParser parser = Xml.newPullParser();
		List<EPanDuanTi> keyi = parserPanduantiData(parser, "keyipanduan.txt",
				1);
		if (keyi != null)
		{
			panduanList.addAll(keyi);
		}

		List<EPanDuanTi> kesi = parserPanduantiData(parser, "kesipanduan.txt",
				4);
		if (kesi != null)
		{

			panduanList.addAll(kesi);

		}
		XuSQLiteOpenHelper dbHelper=new XuSQLiteOpenHelper(getApplicationContext());
		dbHelper.insert(new Gson().toJson(panduanList),(new EPanDuanTi()).getTableNames()[0]);
	}

	/** 解析判断题文件 */
	protected List<EPanDuanTi> parserPanduantiData(XmlPullParser parser,
			String assetsResouceUrl, int kemu)
	{
		List<EPanDuanTi> panduanList = null;
		EPanDuanTi panduanti = null;
		InputStream in = null;
		try
		{
			in = CommonTools.getAssetsForInputStream(assetsResouceUrl);
			parser.setInput(
					in,
					"UTF-8");
			int eventType = parser.getEventType();
			int i = 0;
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				switch (eventType)
				{
				case XmlPullParser.START_DOCUMENT:
					if (panduanList == null)
					{
						panduanList = new ArrayList<EPanDuanTi>(8);
					}
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("string-array"))
					{
						panduanti = new EPanDuanTi();
						i = 0;
					}
					else if (parser.getName().equals("item"))
					{
						parser.next();
						String name = parser.getText();
						// Positions: 0 id, 1 question, 2 correct answer as an integer, 3 picture
						// flag; later items are ignored.
						if (i == 0)
						{
							panduanti.setId(name);
						}
						else if (i == 1)
						{
							panduanti.setTimu(name);
						}
						else if (i == 2)
						{
							panduanti.setZhengquedaan(Integer.parseInt(name));
						}
						else if (i == 3)
						{
							panduanti.setYoutupian(Integer.parseInt(name));
						}
						i++;
					}
					break;
				case XmlPullParser.TEXT:
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("string-array"))
					{
						// 标记科目类型
						panduanti.setKemuleixing(kemu);

						panduanList.add(panduanti);
						panduanti = null;
					}
					break;
				}
				eventType = parser.next();
			}
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return panduanList;
	}

	public static MyApplication getInstance()
	{
		return app;
	}

	@Override
	public Class<?>[] getDBEntityClasses()
	{
		// Entity classes handed to the framework's database layer through IAppConfig.
		return new Class[] { DingdanDB.class , TongzhiDB.class};
	}
}
