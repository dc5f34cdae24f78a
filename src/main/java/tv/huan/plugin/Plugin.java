/*
 * Holds one plugin's metadata (name, storage path, MD5, file type, version, required system
 * version) and turns its class names into live PluginClass instances. The caller fills the fields
 * and sets a DexClassLoader, then calls getInitClasses with a Context; that loads and instantiates
 * each listed class once and caches the result.
 */
package tv.huan.plugin;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import tv.huan.plugin.appoint.PluginClass;
import android.util.Log;
import tv.huan.plugin.utils.PluginLog;

/** 插件实体
 */
public class Plugin {

	/** 名字 */
	private String name;
	/** 插件存放地址 */
	private String path;
	/** 插件 md5*/
	private String md5;
	/** 插件文件类型 */
	private String fileType = ".apk";
	/** 版本 */
	private int version;
	/** 当前所需系统版本*/
	private String systemVersion;

	private DexClassLoader classLoader;
	private List<String> classNames;
	private List<PluginClass> classes;

	/**
	 * 判断是否加载
	 *
	 * @param className
	 * @throws Exception
	 */
	private boolean isLoader(String className) throws Exception {
		// Calls the protected ClassLoader.findLoadedClass by reflection on the system class
		// loader; true only if that loader has already defined the named class.
		Method m = ClassLoader.class.getDeclaredMethod("findLoadedClass",
				String.class);
		m.setAccessible(true);
		ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
		Object result = m.invoke(systemClassLoader, className);
		return result != null;
	}

	public DexClassLoader getClassLoader() {
		return classLoader;
	}

	public List<String> getClassNames() {
		return classNames;
	}

	public String getFileType() {
		return fileType;
	}

	/**
	 * Builds the list only on the first call while classNames is set; later calls return the
	 * cached list and ignore the new context. Each class needs a public (Context) constructor and
	 * must be a PluginClass. Any failure, including an unset class loader, is logged and that name
	 * is skipped, so the list can be shorter than classNames or empty. Returns null when no names
	 * were set.
	 */
	public List<PluginClass> getInitClasses(Context context) {
		PluginLog.i("classnames="+classNames);
		if (classNames != null && classes == null) {
			classes = new ArrayList<>();
			for (String className : classNames) {
				try {
					Class clazz = classLoader.loadClass(className);
					Constructor constructor = clazz.getConstructor(new Class[]{Context.class});
					PluginClass pluginClass = (PluginClass) constructor.newInstance(context);
					classes.add(pluginClass);
				} catch (Throwable e) {
					PluginLog.e(Log.getStackTraceString(e));
				}
			}
		}
		return classes;
	}

	public String getMd5() {
		return md5;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public int getVersion() {
		return version;
	}

	public void setClassLoader(DexClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	public void setClassName(String className) {
		if(classNames == null){
			classNames = new ArrayList<>();
		}
		classNames.add(className);
	}

	public void setClassNames(List<String> classNames) {
		this.classNames = classNames;
	}

	public void setFileType(String fileType) {
		// Null keeps the current type, which starts as ".apk".
		if(fileType != null) {
			this.fileType = fileType;
		}
	}

	public void setMd5(String md5){
		this.md5 = md5;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Returns the cache only; it is null until the Context overload has built it.
	 */
	public List<PluginClass> getInitClasses() {
		return classes;
	}
}
