/*
 * Subclasses reach the injected BaseDao through getBaseDao.
 */
package com.sysalor.sso.service;

import com.sysalor.sso.dao.BaseDao;

/**
 * 服务的基类, 持有数据访问对象
 *
 */
public class BaseService {

	private BaseDao baseDao;

	public BaseDao getBaseDao() {
		return baseDao;
	}

	public void setBaseDao(BaseDao baseDao) {
		this.baseDao = baseDao;
	}
}
