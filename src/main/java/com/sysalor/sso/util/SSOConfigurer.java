/*
 * Loads property files for Spring placeholder substitution and keeps a static copy of every key
 * for code outside Spring. On systems whose file separator is "/", a key with a variant ending in
 * "/" takes that variant's value, and the changed properties are saved back to the source file.
 * The loaded sets are registered as local properties that win over other sources.
 */
package com.sysalor.sso.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.core.io.Resource;

/**
 * 配置文件<br/>
 * 1、使用spring 的属性文件替代符<br/>
 * 2、使用了spring的myLocations 替代 Location
 */
public class SSOConfigurer extends PropertyPlaceholderConfigurer{
	
	/**
	 * Static, so getEvn sees values from every configurer instance; a key in a later file
	 * overwrites the same key from an earlier one.
	 */
	private static Map<String,String> cmap = new HashMap<String,String>();
	
	public void setMyLocations(Resource[] myLocations) {
		Properties[] ppa = new Properties[myLocations.length];
		int ppaIndex = 0;
		for (Resource rs : myLocations) {
			try {
				Properties pp = new Properties();
				try (InputStream in = rs.getInputStream()) {
					pp.load(in);
				}
				List<String> removeKey = new ArrayList<String>();
				// Example on Linux: with a=C:/x and a/=/opt/x, cmap gets a=/opt/x and a is queued
				// for rewriting. The key a/ is also copied under its own name, because a// is
				// absent.
				for(Iterator it = pp.keySet().iterator();it.hasNext();){
					String key = it.next().toString(); 
					if(pp.get(key+"/")!=null && "/".equals(File.separator)){
						cmap.put(key, pp.get(key+"/").toString());
						removeKey.add(key);
					}else{
						cmap.put(key, pp.get(key).toString());
					}
				}
				if(removeKey.size()>0 ){
					for(String rk:removeKey){
						if("/".equals(File.separator)){
							pp.setProperty(rk, pp.getProperty(rk+"/"));
						}
						
					}
					// The resource must be a real file. Otherwise an IOException is caught below,
					// and this file's slot in ppa stays null.
					OutputStream out = new FileOutputStream(rs.getFile()); 
					//把修改后的属性写回配置文件
					pp.store(out, "xxx");
					out.close();
				}
				ppa[ppaIndex] = pp;
				ppaIndex++;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		setPropertiesArray(ppa);
		setLocalOverride(true);
	}
	
	/**
	 * 处理键值对 其中如果是linux等下面的系统主要处理 键值  C:/a/bd/20130501/ 
	 * @param key
	 * @return
	 */
	public static String getEvn(String key){
		return cmap.get(key);
	}
}
