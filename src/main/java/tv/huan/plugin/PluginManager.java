/*
 * Single shared manager that loads plugins and tracks a load state. loadLocalPlugin loads a plugin
 * from the app's files/plugin folder after an MD5 check, using its own DexClassLoader. loadPlugin
 * hands the work to a PluginDownloader and handles each plugin it reports. Both paths record
 * loaded plugins by name in allPlugins, which stops a second load. loadState and loadTime gate new
 * loads through canLoadPlugin. The config path is kept in the "plugin-config" preferences.
 */
package tv.huan.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import dalvik.system.DexClassLoader;

import app.download.DownloadRecord;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import tv.huan.plugin.appoint.PluginClass;
import app.util.FileMd5;
import tv.huan.plugin.utils.PluginLog;
import tv.huan.plugin.utils.VersionUtil;

public class PluginManager {

	public static final String TAG = "PluginManager";

	public interface OnCompletionListener {
		/** 回调逻辑代码 */
		void onComplete();
	}

	public interface OnDestroyListener {
		/** 回调逻辑代码 */
		void onDestroy();
	}

	private static volatile PluginManager INSTANCE;
	private Context context;
	private PluginDownloader mPluginDownloader;

	/**
	 * Stores the path under "config.path", where loadPlugin reads it in place of its default;
	 * commit writes it synchronously.
	 */
	public static void edit_config_path(Context context, String configPath) {
		SharedPreferences config = context.getSharedPreferences("plugin-config", Context.MODE_PRIVATE);
		config.edit().putString("config.path", configPath).commit();
	}

	/**
	 * 获取单例
	 * @param context
	 */
	public static PluginManager getInstance(Context context) {
		// Double-checked locking on a volatile field. Only the first caller's Context is kept;
		// later contexts are ignored.
		if (INSTANCE == null){
			synchronized (PluginManager.class){
				if(INSTANCE == null){
					INSTANCE = new PluginManager(context);
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * Keyed by plugin name; an entry is added only after at least one of its classes ran onLoad
	 * without throwing.
	 */
	private HashMap<String,Plugin> allPlugins = new HashMap<>();
	/** 需要加载的插件key */
	private String [] pluginKeys;

	/** 插件xml配置文件地址 */
	private String xmlPath;
	/** 加载状态，0-待加载，1-加载中，2-加载成功*/
	private final int LOAD_NORMAL = 0;
	private final int LOADING = 1;
	private final int LOAD_SUCCESS = 2;

	private int loadState = LOAD_NORMAL;
	/**
	 * Set only when onLoad succeeds in loadPlugin; zero means no reset timer is running.
	 */
	private long loadTime = 0L;
	/** 是否过滤旧插件 */
	private boolean filterOldPlugin = false;
	/**
	 * No-op default, so destroy can call it without a null check.
	 */
	private OnDestroyListener onDestroyListener = new OnDestroyListener() {
		@Override
		public void onDestroy() {

		}
	};

	private OnCompletionListener completionListener = null;

	private PluginManager(Context context) {
		this.context = context;
	}

	/**
	 * 清理本地插件
	 */
	private void clearLocalPlugins() {
		VersionUtil.clear(context);
		Log.i("PluginLog", "清理本地插件");
	}

	private boolean isFilterOldPlugin() {
		return filterOldPlugin;
	}

	/**
	 * 加载完成超过一分钟后重置加载状态；可以加载插件时返回true
	 */
	public boolean canLoadPlugin() {
		// Example: success at time T sets loadTime = T. A call at T+30000 still sees LOAD_SUCCESS
		// and returns false. At T+61000 the gap exceeds 60000, so the state resets and it returns
		// true. A LOADING state with loadTime 0 never times out here.
		if(loadTime > 0 && System.currentTimeMillis() - loadTime > 60 * 1000){
			loadTime = 0;
			loadState = LOAD_NORMAL;
		}
		return loadState == LOAD_NORMAL;
	}

	public void destroy() {
		context.getSharedPreferences("process-running", Context.MODE_PRIVATE).edit().clear().commit();
		PluginLog.i("销毁");
		if (mPluginDownloader!=null) {
			mPluginDownloader.destroy();
		}
		onDestroyListener.onDestroy();
	}

	public Plugin getPlugin(String pluginName) {
		return allPlugins.get(pluginName);
	}

	public void loadLocalPlugin(String pluginName){
		if(TextUtils.isEmpty(pluginName)){
			PluginLog.i("pluginName is empty");
			return;
		}
		// The file name is name plus file type, e.g. "foo" and ".apk" give files/plugin/foo.apk.
		File pluginCacheDir = new File(context.getFilesDir().getAbsolutePath(), "plugin");
		List<Plugin> localPlugins = VersionUtil.findLocalPlugins(context);
		if (localPlugins != null && localPlugins.size() > 0) {
			PluginLog.i("从本地加载 ["+pluginName+"] 插件");
			//有插件可以加载
			for (Plugin plugin : localPlugins) {
				if(!plugin.getName().equals(pluginName)){
					continue;
				}
				PluginLog.i("load local plugins for "+pluginName);
				// 判断插件是否已经加载
				if (getPlugin(plugin.getName()) != null) {
					// 插件已经加载
					PluginLog.i("插件 ["+pluginName+"]已经加载！！return");
					// Already in allPlugins, so this entry is not loaded again.
					continue;
				}

				DownloadRecord downloadInfo = new DownloadRecord(plugin.getPath(), -1L);
				downloadInfo.setFileName(plugin.getName() + plugin.getFileType());
				downloadInfo.setFile(new File(pluginCacheDir, downloadInfo.getFileName()));

				String targetMd5 = plugin.getMd5();
				String locMd5 = FileMd5.md5(downloadInfo.getFile());
				// An empty target MD5 skips the check. A missing or mismatching local hash returns
				// from the whole method, not just this entry.
				if(!TextUtils.isEmpty(targetMd5)){
					if(TextUtils.isEmpty(locMd5)){
						PluginLog.i("获取本地插件文件MD5失败");
						return;
					}else if(!locMd5.equals(targetMd5)){
						PluginLog.i("本地文件MD5校验失败");
						return;
					}
				}


				PluginLog.i(plugin.getName() + "插件就绪，准备加载！");

				File optimizedDirectory = context.getDir(downloadInfo.getFileName() + "---runtime", Context.MODE_PRIVATE);
				// The parent is this class's loader, so PluginClass resolves to the same type
				// inside the plugin and the cast in getInitClasses succeeds.
				DexClassLoader classLoader = new DexClassLoader(downloadInfo.getFile().getAbsolutePath(),
						optimizedDirectory.getAbsolutePath(),
						null,
						getClass().getClassLoader());
				plugin.setClassLoader(classLoader);

				PluginLog.i(plugin.getName() + " 开始加载插件");
				PluginLog.i("classLoader:" + classLoader);
				List<PluginClass> classes = plugin.getInitClasses(context);
				if (classes != null) {
					PluginLog.i(plugin.getName() + " -----classes === " + classes.size());
					for (PluginClass pluginClass : classes) {
						if (pluginClass != null) {
							try {
								pluginClass.onLoad();
								PluginLog.i("加载..." + pluginClass.getClass()
										+ ", code = " + (pluginClass.getClass().hashCode()));
								// Registered once any class loads; repeated puts for the same name
								// replace the same entry.
								allPlugins.put(plugin.getName(),plugin);
							}catch (Throwable t){
								PluginLog.e("load exception: "+Log.getStackTraceString(t));
							}
						} else {
							PluginLog.e(plugin.getName() + " - 插件主类必须继承于PluginClass");
						}
					}
				} else {
					PluginLog.i(plugin.getName() + " 没有要加载的类");
				}
			}
		}
	}

	/**
	 * 加载插件，使用插件key
	 * @param defaultXmlPath 插件配置文件默认路径
	 */
	public void loadPlugin(String defaultXmlPath) {
		// Set before the download starts, so canLoadPlugin returns false until the callback or
		// setLoadState changes it.
		loadState = LOADING;
		SharedPreferences config = context.getSharedPreferences("plugin-config", Context.MODE_PRIVATE);
		xmlPath = config.getString("config.path", defaultXmlPath);
		// pluginKeys must be set through setPluginKeys first; the downloader is replaced on each
		// call.
		mPluginDownloader = new PluginDownloader(context, pluginKeys);
		mPluginDownloader.setOnPluginDownloadListener(new PluginDownloader.OnPluginDownloadListener() {
			@Override
			public void onPlugin(Plugin plugin) {
				// A null plugin or one already in allPlugins goes to the else branch, which only
				// drops LOADING back to LOAD_NORMAL.
				if (plugin != null && PluginManager.this.getPlugin(plugin.getName()) == null) {
					// Names containing "-plugin-01" are never instantiated here; only the state is
					// reset.
					if(plugin.getName().contains("-plugin-01")){
						if (loadState == LOADING) {
							loadState = LOAD_NORMAL;
						}
						return;
					}
					PluginLog.i(plugin.getName() + " 开始加载插件");
					PluginLog.i("classLoader:" + plugin.getClassLoader());
					// Relies on the plugin's class loader already being set when it is reported.
					List<PluginClass> classes = plugin.getInitClasses(context);
					if (classes != null) {
						PluginLog.i(plugin.getName() + " -----classes === " + classes.size());
						boolean loaded = false;
						for (PluginClass pluginClass : classes) {
							if (pluginClass != null) {
								try {
									pluginClass.onLoad();
									// Any single successful onLoad marks the whole load as a
									// success and starts the 60-second timer.
									loadState = LOAD_SUCCESS;
									loadTime = System.currentTimeMillis();
									loaded = true;
									PluginLog.i("加载..." + pluginClass.getClass()
											+ ", code = " + (pluginClass.getClass().hashCode()));
								}catch (Throwable t){
									PluginLog.e("load exception: "+Log.getStackTraceString(t));
								}
							} else {
								PluginLog.e(plugin.getName() + " - 插件主类必须继承于PluginClass");
							}
						}
						// Fires at most once per plugin, after all its classes were tried.
						if(loaded && completionListener != null){
							completionListener.onComplete();
						}
						if (loaded) {
							allPlugins.put(plugin.getName(), plugin);
						} else if (loadState == LOADING) {
							loadState = LOAD_NORMAL;
						}
					} else {
						PluginLog.i(plugin.getName() + " 没有要加载的类");
						loadState = LOAD_NORMAL;
					}
				} else {
					PluginLog.e("插件下载失败");
					if (loadState == LOADING) {
						loadState = LOAD_NORMAL;
					}
				}

			}
		}).setXmlPath(xmlPath).onLoad();
	}

	/**
	 * Saves the path used by the last loadPlugin; does nothing before the first call.
	 */
	public void save() {
		if(xmlPath != null){
			edit_config_path(context, xmlPath);
		}
	}

	public void setFilterOldPlugin(boolean filterOldPlugin) {
		this.filterOldPlugin = filterOldPlugin;
	}

	/**
	 * Expected values are 0, 1 or 2, matching the load-state constants.
	 */
	public void setLoadState(int loadState) {
		this.loadState = loadState;
	}

	public void setOnCompletionListener(OnCompletionListener completionListener) {
		this.completionListener = completionListener;
	}

	public void setOnDestroyListener(OnDestroyListener onDestroyListener) {
		this.onDestroyListener = onDestroyListener;
	}

	public void setPluginKeys(String ... pluginKeys) {
		this.pluginKeys = pluginKeys;
	}
}
