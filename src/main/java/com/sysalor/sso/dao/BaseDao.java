/*
 * Runs HQL and plain SQL through the Hibernate session bound to the current context, binding
 * parameters by position in the order of their ? marks. HQL methods build a Query through
 * createQuery. SQL methods first flush the session and then borrow its JDBC connection through
 * doReturningWork, so entity changes still pending in the session are already written when the SQL
 * runs. Both paging methods derive the row offset from an SSOPageBar as (pageNo - 1) * pageSize.
 */
package com.sysalor.sso.dao;

import com.sysalor.sso.util.SSOPageBar;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;

/**
 * 数据访问: HQL与SQL查询, 参数按?的顺序传入
 *
 */
public class BaseDao {

	/**
	 * Must be injected before any query; getSession asks it for the session bound to the current
	 * context, so every call needs one to be open.
	 */
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	private Query createQuery(String hql, Object[] params) {
		Query query = getSession().createQuery(hql);
		// Parameters are set from index 0 in array order; a null array binds nothing.
		for (int i = 0; params != null && i < params.length; i++) {
			query.setParameter(i, params[i]);
		}
		return query;
	}

	public Object findObject(String hql, Object[] params) {
		// At most one row is fetched; an empty result gives null rather than an exception.
		List list = createQuery(hql, params).setMaxResults(1).list();
		return list.isEmpty() ? null : list.get(0);
	}

	public List findList(String hql, Object[] params) {
		return createQuery(hql, params).list();
	}

	public List findListPage(String hql, Object[] params, SSOPageBar pb) {
		// Example: pageNo 3 with pageSize 10 skips 20 rows and returns up to the next 10.
		return createQuery(hql, params).setFirstResult((pb.getPageNo() - 1) * pb.getPageSize())
				.setMaxResults(pb.getPageSize()).list();
	}

	public long findLong(String hql, Object[] params) {
		// uniqueResult gives null when there is no row, which is mapped to 0; a query that returns
		// more than one row throws instead.
		Number n = (Number) createQuery(hql, params).uniqueResult();
		return n == null ? 0 : n.longValue();
	}

	public int findInt(String hql, Object[] params) {
		// The narrowing cast keeps only the low 32 bits of a count beyond int range.
		return (int) findLong(hql, params);
	}

	private PreparedStatement prepare(Connection con, String sql, Object[] params) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; params != null && i < params.length; i++) {
			// JDBC parameter indexes start at 1, hence i + 1.
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	/**
	 * 执行SQL, 每行按列标签放入Map; 重复的列名保留第一个
	 */
	public List<Map<String, Object>> findListMapBySql(String sql, Object[] params) {
		Session session = getSession();
		// Flushing first writes unflushed saves and updates, so this SQL sees them.
		session.flush();
		return session.doReturningWork(con -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			try (PreparedStatement ps = prepare(con, sql, params)) {
				try (ResultSet rs = ps.executeQuery()) {
					ResultSetMetaData md = rs.getMetaData();
					while (rs.next()) {
						Map<String, Object> row = new LinkedHashMap<String, Object>();
						for (int c = 1; c <= md.getColumnCount(); c++) {
							// The column label is used, so an SQL alias becomes the key.
							// LinkedHashMap keeps the select order, which findIntBySql relies on.
							row.putIfAbsent(md.getColumnLabel(c), rs.getObject(c));
						}
						rows.add(row);
					}
				}
			}
			return rows;
		});
	}

	public List<Map<String, Object>> findListMapPageBySql(String sql, Object[] params, SSOPageBar pb) {
		// Appends two parameters for the limit clause. Example: two params with page 2 and size 5
		// give [p0, p1, 5, 5] and SQL ending in limit ?,?, the offset-then-count form.
		Object[] all = new Object[(params == null ? 0 : params.length) + 2];
		if (params != null) {
			System.arraycopy(params, 0, all, 0, params.length);
		}
		all[all.length - 2] = (pb.getPageNo() - 1) * pb.getPageSize();
		all[all.length - 1] = pb.getPageSize();
		return findListMapBySql(sql + " limit ?,?", all);
	}

	public Map<String, Object> findMapBySql(String sql, Object[] params) {
		List<Map<String, Object>> rows = findListMapBySql(sql, params);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public int findIntBySql(String sql, Object[] params) {
		Map<String, Object> row = findMapBySql(sql, params);
		// Takes the first selected column of the first row; no row, or a null value, gives 0.
		Object v = row == null ? null : row.values().iterator().next();
		return v == null ? 0 : ((Number) v).intValue();
	}

	public int excuteBySql(String sql, Object[] params) {
		Session session = getSession();
		// Flushed for the same reason as findListMapBySql; the result is the count of rows
		// affected.
		session.flush();
		return session.doReturningWork(con -> {
			try (PreparedStatement ps = prepare(con, sql, params)) {
				return ps.executeUpdate();
			}
		});
	}

	public void save(Object obj) {
		getSession().save(obj);
	}

	public void update(Object obj) {
		getSession().update(obj);
	}

	public void del(Object obj) {
		getSession().delete(obj);
	}
}
