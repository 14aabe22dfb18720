/*
 * Wraps one spymemcached client behind a lazily created singleton used to share session data
 * between servers. The address list comes from the static memIp, which other classes may set
 * before getInstance is first called; otherwise init reads the permitmemcached key from the
 * environment_sso bundle. Once the singleton exists, later changes to memIp do not affect it. The
 * add, set, replace and delete methods return futures, so callers that need the outcome must wait
 * on them.
 */
package com.sysalor.sso.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

import net.sf.json.JSONObject;
import net.spy.memcached.AddrUtil;
import net.spy.memcached.MemcachedClient;

import org.apache.log4j.Logger;

/**
 * memcached的操作实现类
 *
 */
public class SSOMemcachedUtil {

	private MemcachedClient memcachedClient;

    private Logger LOGGER = Logger.getLogger(SSOMemcachedUtil.class);
    
    /**
     * Server list in the form AddrUtil.getAddresses parses, host:port entries separated by spaces
     * or commas; null means it is not yet known.
     */
    public static String memIp ;

    public void init() {
        try {
        	// The bundle is read only when memIp is null or empty. A missing bundle or key makes
        	// getBundle or getString throw, which ends in the catch below.
        	if((memIp==null || "".equals(memIp))&&ResourceBundle.getBundle("com/sysalor/sso/conf/environment_sso")!=null && ResourceBundle.getBundle("com/sysalor/sso/conf/environment_sso").getString("permitmemcached")!=null)
        	{
        		SSOMemcachedUtil.memIp = ResourceBundle.getBundle("com/sysalor/sso/conf/environment_sso").getString("permitmemcached");
        	}
        	if(SSOMemcachedUtil.memIp==null)
        	{
        		throw new Exception("please init memcahced IP");
        	}
        	// If construction fails, the error is only logged and memcachedClient stays null, so
        	// later calls on this instance throw NullPointerException.
        	memcachedClient = new MemcachedClient(AddrUtil.getAddresses(SSOMemcachedUtil.memIp));
        } catch (Exception e) {
        	 LOGGER.error("memcacheClient init error："+e);
        } 
    }

    private SSOMemcachedUtil() {
        init();
    }
    private static SSOMemcachedUtil memUtil = null;
    /**
     * Synchronized so that concurrent first calls create a single instance. The instance is kept
     * even if init failed, so the connection is not attempted again.
     */
    public static synchronized SSOMemcachedUtil getInstance()
    {
    	if(memUtil==null)
    	{
    		memUtil = new SSOMemcachedUtil();
    		return memUtil;
    	}
    	else
    	{
    		return memUtil;
    	}
    }
    /**
     * 添加一条数据<br>
     * 此参数expire, 单位秒, 缺省永不过期。但是这个永不过期不是那么准确，大约是百年左右。
     * 0. 不过期, 1 - 30天, 30天以上 UNIX Time.当然最好不要使用时间戳。
     * @param key
     * @param expire 有效期，单位秒
     * @param value
     * @return
     */
    public Future<Boolean> add(String key, int expire,Object value) throws TimeoutException, InterruptedException{
        // expire is in seconds and 0 means no expiry. add stores only when the key is absent, so
        // for an existing key the future yields false.
        return memcachedClient.add(key, expire, value);
    }

    public Future<Boolean> add(String key, Object value) throws TimeoutException, InterruptedException{
        return add(key, 0, value);
    }

    /**
     * 删除 一条数据,通过的key.
     *
     * @param key
     * @return
     */
    public Future<Boolean> delete(String key) throws TimeoutException, InterruptedException{
        return memcachedClient.delete(key);
    }

    /**
     * 获得一条数据,通过key.
     *
     * @param key
     * @return
     */
    public Object get(String key) throws TimeoutException, InterruptedException {
        return memcachedClient.get(key);
    }
    

    
    public Map<String,String> getMapByKey(String key) throws TimeoutException, InterruptedException
    {
 	   Object obj = memcachedClient.get(key);
 	   String value = obj==null?null:obj.toString();
 	   if(value==null)
 	   {
 		   return null;
 	   }
 	   Map<String,String> rMap = new HashMap<String,String>();
 	   // Every NaN in the text, even inside a string value, becomes ''. Example: {"a":1,"b":NaN}
 	   // yields a=1 and b mapped to an empty string.
 	   value = value.replaceAll("NaN", "''");
       JSONObject sobj = JSONObject.fromObject(value);
       for(Iterator<String> iterator=sobj.keys(); iterator.hasNext();)
     	{
       	String tkey = iterator.next();
       	rMap.put(tkey,sobj.get(tkey).toString());
     	}
 	   
 	   return rMap;
    }
    /**
     * 替换数据
     *
     * @param key
     * @param expire
     * @param value
     * @return
     */
    public Future<Boolean> replace(String key, int expire, Object value) throws TimeoutException, InterruptedException{
       // replace stores only when the key already exists.
       return memcachedClient.replace(key, expire, value);
    }
    public Future<Boolean> replace(String key, Object value) throws TimeoutException, InterruptedException{
        return replace(key, 0, value);
     }
    /**
     * 保存数据
     *
     * @param key
     * @param expire
     * @param value
     * @return
     */
    public Future<Boolean> set(String key, int expire, Object value) throws TimeoutException, InterruptedException {
        // set stores whether or not the key exists.
        return memcachedClient.set(key, expire, value);
    }

    public Future<Boolean> set(String key, Object value) throws TimeoutException, InterruptedException {
        return memcachedClient.set(key, 0, value);
    }

    /**
     * 关闭连接
     *
     * @throws IOException
     */
    public void shutdown() throws IOException {
        memcachedClient.shutdown();
    }
    /**
     * 增加计数器
     *
     * @param key
     * @param value
     * @param defaultValue 为空时的缺省值
     * @return
     */
    public long incr(String key, int value, long defaultValue) throws TimeoutException, InterruptedException {
        if (memcachedClient.get(key) == null) {
            for (int i = 0; i <= value; i++) {
                memcachedClient.incr(key, 1, defaultValue);
            }
            return Long.parseLong(memcachedClient.get(key).toString());
        }
        // When the key was missing, the first incr in the loop above stores defaultValue and each
        // of the other value calls adds 1. Example: value 3 and defaultValue 10 leave 13. For an
        // existing key, the counter rises by value in one call.
        return memcachedClient.incr(key, value, defaultValue);
    }
    /**
     * 增加计数器
     *
     * @param key
     * @param value
     * @return
     */
    public long incr(String key, int value) throws TimeoutException, InterruptedException {
        // Without a default, spymemcached returns -1 for a missing key.
        return memcachedClient.incr(key, value);
    }

    public long incrOne(String key, int by, long defaultValue, int expire) throws TimeoutException, InterruptedException {
        // Like incr with a default, but a newly created counter expires after expire seconds.
        return memcachedClient.incr(key, by, defaultValue, expire);
    }
    /**
     * 清空缓存数据
     *
     * @return
     */
    public Future<Boolean> flush() throws IOException {
        // Invalidates every item on all configured servers, not only SSO keys.
        return memcachedClient.flush();
    }
	/**
	 * Prints the loaded bundle to show whether environment_sso is found on the classpath.
	 */
	public static void main(String[] args) {
		System.out.print(ResourceBundle.getBundle("com/sysalor/sso/conf/environment_sso"));

	}

}
