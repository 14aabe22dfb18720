/*
 * Permission administration for projects, URL resources, users, groups, operations and logs, all
 * stored in permit_* tables and reached through the inherited getBaseDao(), which runs HQL against
 * entity classes and raw SQL against tables. Most add and update methods first count rows with the
 * same name, and refuse with an "info" value such as "exit". Otherwise they copy request
 * parameters onto an entity with SSOUtil.map2Object and save or update it. Paged queries build one
 * filter text and a parallel parameter list, count with it, and fetch a page into SSOPageBar only
 * when the count is nonzero. queryUser assembles a user's grants, groups and projects, and the
 * tree methods reuse getAllUrl's parent-id grouping through PermitServiceHelper.
 */
package com.sysalor.sso.service;

import com.sysalor.sso.po.PermitGroup;
import com.sysalor.sso.po.PermitOperation;
import com.sysalor.sso.po.PermitProject;
import com.sysalor.sso.po.PermitUrl;
import com.sysalor.sso.po.PermitUrlGroup;
import com.sysalor.sso.po.PermitUrlUser;
import com.sysalor.sso.po.PermitUser;
import com.sysalor.sso.po.PermitUserGroup;
import com.sysalor.sso.util.SSOPageBar;
import com.sysalor.sso.util.SSOUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; every method works only on its parameter map and on what it reads through
 * getBaseDao().
 */
public class PermitServiceImp extends BaseService implements PermitService{

	/**
	 * Finds one user from any combination of lname, password, userId and userType. It returns an
	 * empty map when nothing matches. Otherwise it returns the user under "user", after setting
	 * its checked-URL list, URL list, group list and project list. The user named admin gets every
	 * project and URL of its type. Other users get the union of group grants and direct grants,
	 * plus only the projects those grants touch.
	 */
	@Override
	public Map<String, Object> queryUser(Map<String, String> para) throws Exception {
		// The "1=1" lets each optional filter start with " and". Every appended "?" must be
		// matched by a plist entry in the same order.
		StringBuilder hsql=new StringBuilder(" from PermitUser  where 1=1 ");
		SSOUtil mu=SSOUtil.getInstance();
		List<Object> plist=new ArrayList<Object>();
		if(!mu.isNullEmpty(para.get("lname"))){
			hsql.append(" and lname = ?");
			plist.add(para.get("lname"));
		}
		if(!mu.isNullEmpty(para.get("lps"))){
			hsql.append(" and lps=?");
			// The stored lps is the MD5 digest written by addUser, so the supplied password is
			// hashed before comparison.
			plist.add(mu.getMD5Str(para.get("lps")));//密码加密验证
		}
		if(!mu.isNullEmpty(para.get("userId"))){
			hsql.append(" and userId=?");
			// parseInt throws NumberFormatException when userId is present but not numeric, and
			// the same holds for userType below.
			plist.add(Integer.parseInt(para.get("userId")));
		}
		if(!mu.isNullEmpty(para.get("userType"))){//如果同名则区分userType
			hsql.append(" and userType=?");
			plist.add(Integer.parseInt(para.get("userType")));
		}
		Map<String,Object> rMap=new HashMap<String,Object>();
		PermitUser user=(PermitUser)this.getBaseDao().findObject(hsql.toString(), plist.toArray());
		if(user==null){
			return rMap;
		}
		rMap.put("user",user);
		// Covers all URLs of projects with the user's userType. The condition on b.user_type drops
		// URL rows whose project is missing, because a null never equals the bound value.
		List<Map<String, Object>> allUrlList=this.getBaseDao().findListMapBySql("SELECT * FROM permit_url a left join permit_project b on a.project_id=b.project_id where b.user_type=?", new Object[]{user.getUserType()});
		List<String> chekcedUrlList=new ArrayList<String>();
		// chekcedUrlList receives every non-null url path of this user type, whether or not the
		// user is granted it. Rows with a null url are skipped so toString cannot fail.
		for (Map<String, Object> url : allUrlList) {
			if(url.get("url")==null)
				continue;
			chekcedUrlList.add(url.get("url").toString());
		}
		user.setChekcedUrlList(chekcedUrlList);
		// For the admin login, all projects of the type and all URLs from allUrlList are attached,
		// and the group and grant queries are skipped.
		if(user.getLname().equals("admin")){//admin加载所有的资源
			List<Map<String, Object>> projectList=this.getBaseDao().findListMapBySql("SELECT * FROM permit_project where user_type=?", new Object[]{user.getUserType()});
			user.setProjectList(projectList);
			user.setUrlList(allUrlList);
			return rMap;
		}
		// Only groups whose user_type matches the user's are listed.
		List<Map<String, Object>> pugList=this.getBaseDao().findListMapBySql("SELECT a.group_id,b.group_name FROM permit_user_group a,permit_group b where a.group_id=b.group_id and a.user_id=? and b.user_type=?", new Object[]{user.getUserId(),user.getUserType()});
		user.setGroupList(pugList);
		//获取用户分组的权限
		List<Map<String, Object>> groupUrlList=this.getBaseDao().findListMapBySql("SELECT distinct a.group_id,c.* FROM permit_url_group a inner join permit_user_group b on a.group_id=b.group_id "
				+ " inner join permit_url c on a.url_id=c.url_id left join permit_group d on b.group_id=d.group_id "
				+ " where b.user_id=? and d.user_type=?",new Object[]{user.getUserId(),user.getUserType()});
		//用户特定用户的权限
		List<Map<String, Object>> userUrlList=this.getBaseDao().findListMapBySql("SELECT * FROM permit_url where url_id=ANY(select url_id from permit_url_user where user_id=?)",new Object[]{user.getUserId()});
		// Group grants come first, then direct grants. A URL reached through two groups, or also
		// granted directly, appears more than once, because the group query's distinct includes
		// group_id.
		List<Map<String, Object>> urlList=new ArrayList<Map<String,Object>>();
		urlList.addAll(groupUrlList);
		urlList.addAll(userUrlList);
		user.setUrlList(urlList);
		// projectMap is used only as a set of project ids, with empty values, so each project id
		// is kept once however many URLs reference it.
		Map<String,String> projectMap=new HashMap<String,String>();
		for (Map<String, Object> gu : groupUrlList) {
			projectMap.put(gu.get("project_id").toString(), "");
		}
		for (Map<String, Object> uu : userUrlList) {
			projectMap.put(uu.get("project_id").toString(), "");
		}
		// With no grants the id list would be "()", which is not valid SQL, so an empty project
		// list is set and the query is skipped.
		if(projectMap.isEmpty()){//没有任何权限时不查询项目
			user.setProjectList(new ArrayList<Map<String,Object>>());
			return rMap;
		}
		// Builds the IN list by hand. For example, keys "3" and "7" give "(3,7," and deleting the
		// last character then appending gives "(3,7)". Order follows HashMap iteration.
		StringBuilder projectIds=new StringBuilder("(");
		for (String projectId : projectMap.keySet()) {
			projectIds.append(projectId).append(",");
		}
		projectIds.deleteCharAt(projectIds.length()-1).append(")");
		// The ids are spliced into the statement text. They come from the project_id columns just
		// read, while userType is still bound as a parameter.
		List<Map<String, Object>> projectList=this.getBaseDao().findListMapBySql(new StringBuilder("SELECT * FROM permit_project where user_type=? and project_id in ").append(projectIds).toString(), new Object[]{user.getUserType()});
		user.setProjectList(projectList);
		return rMap;
	}

	/**
	 * Project names are unique across every user type. A duplicate gives "exit", and otherwise all
	 * matching parameters are copied onto a new PermitProject and saved.
	 */
	@Override
	public Map<String, String> addProject(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		if(this.getBaseDao().findInt("select count(projectId) from PermitProject where projectName=?", new Object[]{para.get("projectName")})>0){
			rMap.put("info", "exit");
			return rMap;
		}
		SSOUtil mu=SSOUtil.getInstance();
		PermitProject pp=new PermitProject();
		mu.map2Object(para, pp);
		this.getBaseDao().save(pp);
		rMap.put("info", "ok");
		return rMap;

	}

	/**
	 * Refuses with "url" while any PermitUrl still references the project. Only an unreferenced
	 * project row is deleted, by raw SQL.
	 */
	@Override
	public Map<String, String> delProject(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		int count=this.getBaseDao().findInt("select count(projectId) from PermitUrl where projectId=?", new Object[]{Integer.parseInt(para.get("projectId"))});
		if(count>0){
			rMap.put("info","url");
			return rMap;
		}
		this.getBaseDao().excuteBySql("delete from permit_project where project_id=?", new Object[]{Integer.parseInt(para.get("projectId"))});
		rMap.put("info", "ok");
		return rMap;
	}

	/**
	 * The name check excludes the project itself, so saving under its own name passes. The entity
	 * is loaded first so that parameters absent from para keep their stored values.
	 */
	@Override
	public Map<String, String> upProject(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		if(this.getBaseDao().findInt("select count(projectId) from PermitProject where projectName=? and projectId!=?", new Object[]{para.get("projectName"),Integer.parseInt(para.get("projectId"))})>0){
			rMap.put("info", "exit");
			return rMap;
		}
		SSOUtil mu=SSOUtil.getInstance();
		PermitProject pp=(PermitProject)this.getBaseDao().findObject("from PermitProject where projectId=? ", new Object[]{Integer.parseInt(para.get("projectId"))});
		mu.map2Object(para, pp);
		this.getBaseDao().update(pp);
		rMap.put("info", "ok");
		return rMap;
	}

	@Override
	public PermitProject getProject(Map<String, String> para) throws Exception {
		return (PermitProject)this.getBaseDao().findObject("from PermitProject where projectId=? ", new Object[]{Integer.parseInt(para.get("projectId"))});
	}

	/**
	 * Pages projects by an optional name substring and exact userType, newest id first.
	 */
	@Override
	public SSOPageBar queryProject(Map<String, String> para) throws Exception {
		SSOPageBar pb=new SSOPageBar(para);
		SSOUtil mu=SSOUtil.getInstance();
		StringBuilder hsql=new StringBuilder("from PermitProject where 1=1 ");
		List<Object> plist=new ArrayList<Object>();
		if(!mu.isNullEmpty(para.get("projectName"))){
			hsql.append(" and projectName like ?");
			plist.add(new StringBuilder("%").append(para.get("projectName")).append("%").toString());
		} 
		if(!mu.isNullEmpty(para.get("userType"))){
			hsql.append(" and userType =? ");
			plist.add(Integer.valueOf(para.get("userType")));
		}
		// The count reuses the same filter text and parameters as the page query, so the total and
		// the rows always agree. A zero total returns the bar without a result list.
		pb.setTotalNum(this.getBaseDao().findInt(new StringBuilder(" select count(projectId) ").append(hsql).toString(), plist.toArray()));
		if(pb.getTotalNum()==0){
			return pb;
		}
		List<PermitProject> rList=this.getBaseDao().findListPage(hsql+" order by projectId desc ", plist.toArray(), pb);
		pb.setResultList(rList);
		return pb;
	}

	/**
	 * 1、同一项目同一父节点下urlName不可重复
	 * 2、parentUrlId 为0时为根节点
	 */
	@Override
	public Map<String, String> addUrl(Map<String, String> para) throws Exception {
		// A missing parentUrlId is turned into "0" inside the caller's map before the duplicate
		// check and map2Object read it. The new URL therefore becomes a root.
		SSOUtil mu=SSOUtil.getInstance();
		if(mu.isNullEmpty(para.get("parentUrlId"))){
			para.put("parentUrlId", "0");
		}
		Map<String, String> returnMap=new HashMap<String,String>();
		// Names are unique only among siblings, meaning the same parent and the same project.
		long count=this.getBaseDao().findLong("select count(urlId) from PermitUrl where urlName=? and parentUrlId=? and projectId=? ",
				new Object[]{para.get("urlName"),Integer.parseInt(para.get("parentUrlId")),Integer.parseInt(para.get("projectId"))});
		if(count>0){
			returnMap.put("info", "exit");
			return returnMap;
		}
		PermitUrl pu=new PermitUrl();
		mu.map2Object(para, pu);
		// Only MENU entries get a depth. A root is level 1 and a child is its parent's level plus
		// one, so a child of a level-2 menu gets 3. The parent must already have a currentLevel
		// for this addition.
		if(pu.getType().equals("MENU")){
			if(pu.getParentUrlId()==0){
				pu.setCurrentLevel(1);
			}else{
				PermitUrl parent=(PermitUrl)this.getBaseDao().findObject(" from PermitUrl where urlId=?", new Object[]{Integer.parseInt(para.get("parentUrlId"))});
				pu.setCurrentLevel(parent.getCurrentLevel()+1);
			}
		}else{
			pu.setCurrentLevel(-1);//非菜单的默认CurrentLevel为-1
		}
		this.getBaseDao().save(pu);
		returnMap.put("info", "ok");
		return returnMap;
	}

	@Override
	public PermitUrl getUrl(Map<String, String> para) throws Exception {
		return (PermitUrl)this.getBaseDao().findObject("from PermitUrl where urlId=?", new Object[]{Integer.parseInt(para.get("urlId"))});
	}

	/**
	 * Removes the URL together with every group grant and user grant on it, so no grant row points
	 * at a deleted URL.
	 */
	@Override
	public Map<String, String> delUrl(Map<String, String> para) throws Exception {
		Map<String, String> returnMap=new HashMap<String,String>();
		this.getBaseDao().excuteBySql("delete from permit_url where url_id=?",  new Object[]{Integer.parseInt(para.get("urlId"))});
		this.getBaseDao().excuteBySql("delete from permit_url_group where url_id=?", new Object[]{Integer.parseInt(para.get("urlId"))});//删除资源的时候同时删除分组与资源的关系
		this.getBaseDao().excuteBySql("delete from permit_url_user where url_id=?", new Object[]{Integer.parseInt(para.get("urlId"))});//删除资源的时候同时删除用户与资源的关系
		returnMap.put("info", "ok");
		return returnMap;
	}

	/**
	 * Mirrors addUrl for an existing row. The sibling-name check excludes the row itself, and the
	 * level is recomputed from the possibly new parent and type.
	 */
	@Override
	public Map<String, String> upUrl(Map<String, String> para) throws Exception {
		SSOUtil mu=SSOUtil.getInstance();
		if(mu.isNullEmpty(para.get("parentUrlId"))){
			para.put("parentUrlId", "0");
		}
		Map<String, String> returnMap=new HashMap<String,String>();
		long count=this.getBaseDao().findLong("select count(urlId) from PermitUrl where urlName=? and parentUrlId=? and projectId=? and urlId!=?",
				new Object[]{para.get("urlName"),Integer.parseInt(para.get("parentUrlId")),Integer.parseInt(para.get("projectId")),Integer.parseInt(para.get("urlId"))});
		if(count>0){
			returnMap.put("info", "exit");
			return returnMap;
		}
		// Loading before overlaying keeps fields that para does not carry.
		PermitUrl pu=(PermitUrl)this.getBaseDao().findObject("from PermitUrl where urlId=?", new Object[]{Integer.parseInt(para.get("urlId"))});
		mu.map2Object(para, pu);
		pu.setUrl(mu.isNullEmpty(para.get("url"))?null:para.get("url"));//清空URL时存为null, 空串会匹配所有请求
		if(pu.getType().equals("MENU")){
			if(pu.getParentUrlId()==0){
				pu.setCurrentLevel(1);
			}else{
				PermitUrl parent=(PermitUrl)this.getBaseDao().findObject(" from PermitUrl where urlId=?", new Object[]{Integer.parseInt(para.get("parentUrlId"))});
				pu.setCurrentLevel(parent.getCurrentLevel()+1);
			}
		}else{
			pu.setCurrentLevel(-1);//非菜单的默认CurrentLevel为-1
		}
		this.getBaseDao().update(pu);
		returnMap.put("info", "ok");
		return returnMap;
	}

	/**
	 * Pages URLs with their project name and their parent's name. The parent name comes from a
	 * self-join on a subquery of permit_url, and roots have no match, so their parent_name is
	 * null.
	 */
	@Override
	public SSOPageBar queryUrl(Map<String, String> para) throws Exception {
		SSOPageBar pb=new SSOPageBar(para);
		SSOUtil mu=SSOUtil.getInstance();
		StringBuilder sql=new StringBuilder(" from permit_url a left join permit_project b on b.project_id=a.project_id  ");
		sql.append(" left join (select url_id,url_name as parent_name from permit_url ) c on c.url_id=a.parent_url_id ")
		.append(" where 1=1 ");
		List<Object> plist=new ArrayList<Object>();
		if(!mu.isNullEmpty(para.get("type"))){
			sql.append(" and a.type=?");
			plist.add(para.get("type"));
		} 
		if(!mu.isNullEmpty(para.get("projectId"))){
			sql.append(" and a.project_id=?");
			plist.add(Integer.parseInt(para.get("projectId")));
		} 
		if(!mu.isNullEmpty(para.get("urlName"))){
			sql.append(" and a.url_name like ?");
			plist.add(new StringBuilder("%").append(para.get("urlName")).append("%").toString());
		} 
		pb.setTotalNum(this.getBaseDao().findIntBySql(new StringBuilder(" select count(a.url_id) ").append(sql).toString(), plist.toArray()));
		if(pb.getTotalNum()==0){
			return pb;
		}
		// The select list is prefixed only after counting, so the count and the page share the
		// exact same from and where text and parameter order.
		sql.insert(0, " select a.*,b.project_name,c.parent_name ");
		List<Map<String, Object>> rList=this.getBaseDao().findListMapPageBySql(sql+" order by a.url_id desc ", plist.toArray(), pb);
		pb.setResultList(rList);
		return pb;
	}

	/**
	 * Returns the selected URLs grouped by parent id as a string key, each list in query order.
	 * For example, A and B under parent 0 and C under 5 give {"0":[A,B],"5":[C]}. Roots sit under
	 * "0", which is where the tree builders start.
	 */
	@Override
	public Map<String, List<PermitUrl>> getAllUrl(Map<String, String> para) throws Exception {
		StringBuilder hsql=new StringBuilder(" from PermitUrl where 1=1 ");
		List<Object> plist=new ArrayList<Object>();
		SSOUtil mu=SSOUtil.getInstance();
		if(!mu.isNullEmpty(para.get("projectId"))){//多项目,获取某个项目的所有的资源;
			hsql.append(" and projectId=? ");
			plist.add(Integer.parseInt(para.get("projectId")));
		}
		if(!mu.isNullEmpty(para.get("type"))){//MENU目录  BUTTON按钮 API接口
			hsql.append(" and type=? ");
			plist.add(para.get("type"));
		}
		List<PermitUrl> puList=this.getBaseDao().findList(hsql.toString(), plist.toArray());
		Map<String,List<PermitUrl>> puMap=new HashMap<String,List<PermitUrl>>();
		for (PermitUrl pu : puList) {
			if(!puMap.containsKey(pu.getParentUrlId().toString())){
				List<PermitUrl> tlist=new ArrayList<PermitUrl>();
				tlist.add(pu);
				puMap.put(pu.getParentUrlId().toString(), tlist);
			}else{
				puMap.get(pu.getParentUrlId().toString()).add(pu);
			}
		}
		return puMap;
	}
	/**
	 * Forces type MENU into the caller's map, so only menu entries enter the select tree built
	 * from root "0".
	 */
	@Override
	public String getSelectTreeUrl(Map<String, String> para) throws Exception {
		para.put("type", "MENU");
		return PermitServiceHelper.buildSelectTree("0", getAllUrl(para),null);
	}

	@Override
	public String getMenuTree(Map<String, String> para) throws Exception {
		
		return null;
	}

	/**
	 * Unlike getSelectTreeUrl, no type is forced, so buttons and APIs are included unless para
	 * filters them. The result is wrapped under "tree" and also printed to standard output.
	 */
	@Override
	public Map<String,Object> getMenuButtonTree(Map<String, String> para) throws Exception {
		Map<String,Object> rMap=new HashMap<String,Object>();
		rMap.put("tree", PermitServiceHelper.getMenuButtonTree("0", getAllUrl(para)));
		System.out.println(rMap.get("tree"));
		return rMap;
	}

	/**
	 * Returns URL ids as comma-wrapped strings. Ids 4 and 9 give ",4,9,", and no ids give ",".
	 * When both groupId and userId are present, the user branch overwrites groupUrlIds. With
	 * neither present the map is empty.
	 */
	@Override
	public Map<String, String> getUserGroupUrlIds(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		SSOUtil mu=SSOUtil.getInstance();
		StringBuilder groupUrlIds;
		if(!mu.isNullEmpty(para.get("groupId"))){
			groupUrlIds=new StringBuilder(",");
			List<PermitUrlGroup> pugList=this.getBaseDao().findList("from PermitUrlGroup where groupId=?", new Object[]{Integer.parseInt(para.get("groupId"))});
			for (PermitUrlGroup pug : pugList) {
				groupUrlIds.append(pug.getUrlId()).append(",");
			}
			rMap.put("groupUrlIds", groupUrlIds.toString());
		}
		if(!mu.isNullEmpty(para.get("userId"))){
			groupUrlIds=new StringBuilder(",");
			StringBuilder userUrlIds=new StringBuilder(",");
			// Collects grants from every group the user belongs to, so an id shared by two groups
			// is appended twice.
			List<Map<String, Object>> pugList=this.getBaseDao().findListMapBySql("SELECT * FROM permit_url_group where group_id=ANY(select group_id from permit_user_group where user_id=?) ", new Object[]{Integer.parseInt(para.get("userId"))});//获取用户分组关联的权限
			for (Map<String, Object> pug : pugList) {
				groupUrlIds.append(pug.get("url_id")).append(",");
			}
			rMap.put("groupUrlIds", groupUrlIds.toString());
			List<PermitUrlUser> puuList=this.getBaseDao().findList("from PermitUrlUser where userId=?", new Object[]{Integer.parseInt(para.get("userId"))});
			for (PermitUrlUser puu : puuList) {
				userUrlIds.append(puu.getUrlId()).append(",");
			}
			rMap.put("userUrlIds", userUrlIds.toString());
			rMap.put("permitType", "user");//用户权限
			return rMap;
		}
		return rMap;
	}

	/**
	 * Login names must be unique. The password is stored as its MD5 digest. Group links are
	 * written only after the user is saved, using the id read from pu afterwards.
	 */
	@Override
	public Map<String, String> addUser(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		if(this.getBaseDao().findInt("select count(userId) from PermitUser where lname=?", new Object[]{para.get("lname")})>0){
			rMap.put("info","exit");
			return rMap;
		}
		SSOUtil mu=SSOUtil.getInstance();
		PermitUser pu=new PermitUser();
		mu.map2Object(para, pu);
		pu.setLps(mu.getMD5Str(pu.getLps()));
		this.getBaseDao().save(pu);
		rMap.put("info", "ok");
		if(mu.isNullEmpty(para.get("groupId"))){//没有选分组
			return rMap;
		}
		// groupId can carry several ids. Each one that splitStr returns becomes its own
		// PermitUserGroup row.
		String[] groupIds=mu.splitStr(para.get("groupId"));
		for (String groupId : groupIds) {
			PermitUserGroup pug=new PermitUserGroup();
			pug.setGroupId(Integer.parseInt(groupId));
			pug.setUserId(pu.getUserId());
			this.getBaseDao().save(pug);
		}
		return rMap;
	}

	/**
	 * Deletes a user with its group links and direct URL grants. userType must be present and
	 * numeric, or valueOf throws.
	 */
	@Override
	public Map<String, String> delUser(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		
		Object[] obj=new Object[]{
				Integer.parseInt(para.get("userId"))};
		
		// The userType comes from the request, not from the stored user. When it is 2, the user is
		// refused with "exit" if any row in pay_base.t_customer has its user_id.
		if(Integer.valueOf(para.get("userType"))==2){//userType为2且已关联客户时不可删除
			int count=this.getBaseDao().findIntBySql("select count(id) from pay_base.t_customer where user_id=?", obj);
			if(count>0){
				rMap.put("info","exit");
				return rMap;
			}
		}
		this.getBaseDao().excuteBySql("delete from permit_user_group where user_id=?",obj);
		this.getBaseDao().excuteBySql("delete from permit_user where user_id=?",obj);
		this.getBaseDao().excuteBySql("delete from permit_url_user where user_id=?",obj);
		rMap.put("info", "ok");
		return rMap;
	}

	/**
	 * After the name check and field overlay, all group links are deleted and rebuilt from
	 * groupId. An empty groupId therefore leaves the user with no groups.
	 */
	@Override
	public Map<String, String> upUser(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		if(this.getBaseDao().findInt("select count(userId) from PermitUser where lname=? and userId!=?", new Object[]{para.get("lname"),Integer.parseInt(para.get("userId"))})>0){
			rMap.put("info","exit");
			return rMap;
		}
		SSOUtil mu=SSOUtil.getInstance();
		PermitUser pu=(PermitUser)this.getBaseDao().findObject("from PermitUser where userId=?", new Object[]{Integer.parseInt(para.get("userId"))});
		mu.map2Object(para, pu);
		this.getBaseDao().update(pu);
		rMap.put("info", "ok");
		this.getBaseDao().excuteBySql("delete from permit_user_group where user_id=?", new Object[]{Integer.parseInt(para.get("userId"))});//重新关联分组
		if(mu.isNullEmpty(para.get("groupId"))){//没有选分组
			return rMap;
		}
		String[] groupIds=mu.splitStr(para.get("groupId"));
		for (String groupId : groupIds) {
			PermitUserGroup pug=new PermitUserGroup();
			pug.setGroupId(Integer.parseInt(groupId));
			pug.setUserId(pu.getUserId());
			this.getBaseDao().save(pug);
		}
		return rMap;
	}

	/**
	 * goupIds is stored as the StringBuilder itself, not a String, in comma-wrapped form such as
	 * ",2,5,".
	 */
	@Override
	public Map<String, Object> getUser(Map<String, String> para) throws Exception {
		Map<String, Object> rMap=new HashMap<String,Object>();
		PermitUser pu=(PermitUser)this.getBaseDao().findObject("from PermitUser where userId=?", new Object[]{Integer.parseInt(para.get("userId"))});
		rMap.put("user", pu);
		List<Map<String, Object>> pugList=this.getBaseDao().findListMapBySql("select group_id from permit_user_group where user_id=? ", new Object[]{Integer.parseInt(para.get("userId"))});
		StringBuilder goupIds=new StringBuilder(",");
		for (Map<String, Object> pug : pugList) {
			goupIds.append(pug.get("group_id").toString()).append(",");
		}
		rMap.put("goupIds", goupIds);
		return rMap;
	}

	/**
	 * Pages every user except the admin login, filtered by name substring, group and type. It then
	 * adds a "goup_name" entry to each row, holding the user's group names joined by commas.
	 */
	@Override
	public SSOPageBar queryUsers(Map<String, String> para) throws Exception {
		SSOPageBar pb=new SSOPageBar(para);
		SSOUtil mu=SSOUtil.getInstance();
		StringBuilder sql=new StringBuilder(" from permit_user a  ");
		sql.append(" left join permit_user_group b on a.user_id=b.user_id ")
		.append(" where lname!='admin' ");
		List<Object> plist=new ArrayList<Object>();
		if(!mu.isNullEmpty(para.get("lname"))){
			sql.append(" and a.lname like ?");
			plist.add(new StringBuilder("%").append(para.get("lname")).append("%").toString());
		} 
		if(!mu.isNullEmpty(para.get("groupId"))){
			sql.append(" and b.group_id=?");
			plist.add(Integer.parseInt(para.get("groupId")));
		} 
		if(!mu.isNullEmpty(para.get("userType"))){
			sql.append(" and a.user_type=?");
			plist.add(Integer.parseInt(para.get("userType")));
		}
		// The left join repeats a user once per group, so the count uses distinct user ids and the
		// page uses distinct a.*.
		pb.setTotalNum(this.getBaseDao().findIntBySql(new StringBuilder(" select count(distinct a.user_id) ").append(sql).toString(),plist.toArray()));
		if(pb.getTotalNum()==0){
			return pb;
		}
		List<Map<String, Object>> rList=this.getBaseDao().findListMapPageBySql(new StringBuilder(" select distinct a.* ").append(sql).append(" order by a.user_id desc ").toString(), plist.toArray(), pb);
		pb.setResultList(rList);
		
		// The embedded subquery repeats the filter text, so plist binds its placeholders again in
		// the same order.
		StringBuilder groupSql=new StringBuilder(" SELECT distinct c.user_id,c.group_id,d.group_name FROM permit_user_group c ");
		groupSql.append("inner join permit_group d on c.group_id=d.group_id ")
		.append(new StringBuilder("left join (select a.user_id ").append(sql).append(") e on e.user_id=c.user_id ").toString());
		List<Map<String, Object>> groupList=this.getBaseDao().findListMapBySql(groupSql.toString(), plist.toArray());
		// Joins names per user. For example, user 5 in groups ops and dev maps "5" to "ops,dev".
		Map<String,String> groupMap=new HashMap<String,String>();
		for (Map<String, Object> gm : groupList) {
			String key=gm.get("user_id").toString();
			if(groupMap.containsKey(key)){
				groupMap.put(key, new StringBuilder(groupMap.get(key)).append(",").append(gm.get("group_name").toString()).toString());
			}else{
				groupMap.put(key, gm.get("group_name").toString());
			}
		}
		// Users with no group get an empty string rather than a missing key.
		for (Map<String, Object> map : rList) {
			map.put("goup_name", groupMap.containsKey(map.get("user_id").toString())?groupMap.get(map.get("user_id").toString()):"");
		}
		return pb;
	}

	/**
	 * Group names must be unique across all user types.
	 */
	@Override
	public Map<String, String> addGoup(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		if(this.getBaseDao().findInt("select count(groupId) from PermitGroup where groupName=?", new Object[]{para.get("groupName")})>0){
			rMap.put("info", "exit");
			return rMap;
		}
		SSOUtil mu=SSOUtil.getInstance();
		PermitGroup pg=new PermitGroup();
		mu.map2Object(para, pg);
		this.getBaseDao().save(pg);
		rMap.put("info", "ok");
		return rMap;
	}

	/**
	 * Replaces one group's grants within one project only, leaving the group's grants in other
	 * projects. The urlIds value is split on commas and blank pieces are skipped, so ",4,9," saves
	 * 4 and 9 and a blank value only deletes.
	 */
	@Override
	public Map<String, String> addGroupPermit(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		String[] urlIds=para.get("urlIds").split("[,]");
		SSOUtil mu=SSOUtil.getInstance();
		Integer groupId=Integer.parseInt(para.get("groupId"));
		Integer projectId=Integer.parseInt(para.get("projectId"));
		this.getBaseDao().excuteBySql("delete from permit_url_group where group_id=? and project_id=?", new Object[]{groupId,projectId});//重新关联权限
		for (String urlId : urlIds) {
			if(mu.isNullEmpty(urlId))
				continue;
			PermitUrlGroup pug=new PermitUrlGroup();
			pug.setGroupId(groupId);
			pug.setUrlId(Integer.parseInt(urlId));
			pug.setProjectId(projectId);
			this.getBaseDao().save(pug);
		}
		rMap.put("info", "ok");
		return rMap;
	}
	/**
	 * Same replace-within-project rule as addGroupPermit, applied to one user's direct grants.
	 */
	@Override
	public Map<String, String> addUserPermit(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		String[] urlIds=para.get("urlIds").split("[,]");
		SSOUtil mu=SSOUtil.getInstance();
		Integer userId=Integer.parseInt(para.get("userId"));
		Integer projectId=Integer.parseInt(para.get("projectId"));
		this.getBaseDao().excuteBySql("delete from permit_url_user where user_id=? and project_id=?", new Object[]{userId,projectId});//重新关联权限
		for (String urlId : urlIds) {
			if(mu.isNullEmpty(urlId))
				continue;
			PermitUrlUser puu=new PermitUrlUser();
			puu.setProjectId(projectId);
			puu.setUrlId(Integer.parseInt(urlId));
			puu.setUserId(userId);
			this.getBaseDao().save(puu);
		}
		rMap.put("info", "ok");
		return rMap;
	}

	@Override
	public PermitGroup getGoup(Map<String, String> para) throws Exception {
		return (PermitGroup)this.getBaseDao().findObject("from PermitGroup where groupId=?", new Object[]{Integer.parseInt(para.get("groupId"))});
	}

	/**
	 * Refuses with "user" while any user is linked to the group. Otherwise only the permit_group
	 * row is deleted.
	 */
	@Override
	public Map<String, String> delGoup(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		//是否有关联用户
		int count=this.getBaseDao().findIntBySql("select count(user_group_id) from permit_user_group where group_id=?", new Object[]{Integer.parseInt(para.get("groupId"))});
		if(count>0){
			rMap.put("info","user");
			return rMap;
		}
		this.getBaseDao().excuteBySql("delete from permit_group where group_id=?",new Object[]{Integer.parseInt(para.get("groupId"))});
		rMap.put("info", "ok");
		return rMap;
	}

	/**
	 * The name must be unique apart from the group itself. The loaded group is overlaid with para
	 * and then updated.
	 */
	@Override
	public Map<String, String> upGoup(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		if(this.getBaseDao().findInt("select count(groupId) from PermitGroup where groupName=? and groupId!=?", new Object[]{para.get("groupName"),Integer.parseInt(para.get("groupId"))})>0){
			rMap.put("info", "exit");
			return rMap;
		}
		SSOUtil mu=SSOUtil.getInstance();
		PermitGroup pg=(PermitGroup)this.getBaseDao().findObject("from PermitGroup where groupId=?", new Object[]{Integer.parseInt(para.get("groupId"))});
		mu.map2Object(para, pg);
		this.getBaseDao().update(pg);
		rMap.put("info", "ok");
		return rMap;
	}

	/**
	 * Same count-then-page pattern as queryProject, over groups.
	 */
	@Override
	public SSOPageBar queryGoup(Map<String, String> para) throws Exception {
		SSOPageBar pb=new SSOPageBar(para);
		SSOUtil mu=SSOUtil.getInstance();
		StringBuilder hsql=new StringBuilder("from PermitGroup where 1=1 ");
		List<Object> plist=new ArrayList<Object>();
		if(!mu.isNullEmpty(para.get("groupName"))){
			hsql.append(" and groupName like ?");
			plist.add(new StringBuilder("%").append(para.get("groupName")).append("%").toString());
		} 
		if(!mu.isNullEmpty(para.get("userType"))){
			hsql.append(" and userType =? ");
			plist.add(Integer.valueOf(para.get("userType")));
		}
		pb.setTotalNum(this.getBaseDao().findInt(new StringBuilder(" select count(groupId) ").append(hsql).toString(), plist.toArray()));
		if(pb.getTotalNum()==0){
			return pb;
		}
		List<PermitGroup> rList=this.getBaseDao().findListPage(hsql+" order by groupId desc ", plist.toArray(), pb);
		pb.setResultList(rList);
		return pb;
	}

	/**
	 * Needs a numeric userType, unlike the overload below, which lists projects of every type.
	 */
	@Override
	public List<PermitProject> getAllProject(Map<String, String> para) throws Exception {
		return this.getBaseDao().findList("from PermitProject where userType=? ", new Object[]{Integer.valueOf(para.get("userType"))});
	}
	@Override
	public List<PermitProject> getAllProject() throws Exception {
		return this.getBaseDao().findList("from PermitProject", null);
	}

	/**
	 * The userType filter is optional here, and every group is returned without it.
	 * getAllGroupByUserType requires it.
	 */
	@Override
	public List getAllGroup(Map<String, String> para) throws Exception {
		StringBuilder hsql=new StringBuilder("from PermitGroup where 1=1");
		List<Object> pList=new ArrayList<Object>();
		if(!SSOUtil.getInstance().isNullEmpty(para.get("userType"))){
			hsql.append(" and userType=? ");
			pList.add(Integer.valueOf(para.get("userType")));
		}
		return this.getBaseDao().findList(hsql.toString(), pList.toArray());
	}

	@Override
	public List getAllGroupByUserType(Map<String, String> para) throws Exception {
		return this.getBaseDao().findList("from PermitGroup where userType=? ", new Object[]{Integer.valueOf(para.get("userType"))});
	}

	/**
	 * The user id is read from "energyUserId". The MD5 of oldps must equal the stored digest, or
	 * the call returns "old" and changes nothing.
	 */
	@Override
	public Map<String, String> upPassWord(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		PermitUser pu=(PermitUser)this.getBaseDao().findObject("from PermitUser where userId=?", new Object[]{Integer.parseInt(para.get("energyUserId"))});
		SSOUtil mu=SSOUtil.getInstance();
		if(!pu.getLps().equals(mu.getMD5Str(para.get("oldps")))){
			rMap.put("info","old");
			return rMap;
		}
		pu.setLps(mu.getMD5Str(para.get("ps")));
		this.getBaseDao().update(pu);
		rMap.put("info", "ok");
		return rMap;
	}
	/**
	 * Resets the password to the digest of a fixed default literal, by raw SQL, without loading
	 * the user.
	 */
	@Override
	public Map<String, String> upDefaultPs(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		this.getBaseDao().excuteBySql("update permit_user set lps=? where user_id=?", new Object[]{SSOUtil.getInstance().getMD5Str("123456"),Integer.parseInt(para.get("userId"))});
		rMap.put("info", "ok");
		return rMap;
	}

	/**
	 * The parameters are mapped first, so the duplicate check uses the typed operationUrl and
	 * projectId. A URL may repeat across projects but not within one. ctime is set only when the
	 * operation is created.
	 */
	@Override
	public Map<String, String> addOperation(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		PermitOperation po=new PermitOperation();
		SSOUtil mu=SSOUtil.getInstance();
		mu.map2Object(para, po);
		int c=this.getBaseDao().findInt("select count(operationId) from PermitOperation where operationUrl=? and projectId=? ", new Object[]{po.getOperationUrl(),po.getProjectId()});
		if(c>0){
			rMap.put("info","exit");
			return rMap;
		}
		po.setCtime(mu.getCurrenTime());
		this.getBaseDao().save(po);
		rMap.put("info", "ok");
		return rMap;
	}

	/**
	 * The duplicate check excludes the operation itself. ctime is not reset.
	 */
	@Override
	public Map<String, String> upOperation(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		int c=this.getBaseDao().findInt("select count(operationId) from PermitOperation where operationUrl=? and projectId=? and operationId!=?", 
				new Object[]{para.get("operationUrl"),Integer.parseInt(para.get("projectId")),Integer.parseInt(para.get("operationId"))});
		if(c>0){
			rMap.put("info","exit");
			return rMap;
		}
		SSOUtil mu=SSOUtil.getInstance();
		PermitOperation po=(PermitOperation)this.getBaseDao().findObject("from PermitOperation where operationId=?", new Object[]{Integer.parseInt(para.get("operationId"))});
		mu.map2Object(para, po);
		this.getBaseDao().update(po);
		rMap.put("info", "ok");
		return rMap;
	}

	/**
	 * Loads the entity and deletes it through the DAO rather than by SQL.
	 */
	@Override
	public Map<String, String> delOperation(Map<String, String> para) throws Exception {
		Map<String, String> rMap=new HashMap<String,String>();
		PermitOperation po=(PermitOperation)this.getBaseDao().findObject("from PermitOperation where operationId=?", new Object[]{Integer.parseInt(para.get("operationId"))});
		this.getBaseDao().del(po);
		rMap.put("info", "ok");
		return rMap;
	}

	/**
	 * The "urlName" parameter filters on operation_url, not on a URL name column.
	 */
	@Override
	public SSOPageBar queryOperation(Map<String, String> para) throws Exception {
		SSOPageBar pb=new SSOPageBar(para);
		SSOUtil mu=SSOUtil.getInstance();
		StringBuilder sql=new StringBuilder("from permit_operation a ");
		sql.append("left join permit_project b on a.project_id=b.project_id ")
		.append(" where 1=1 ");
		List<Object> plist=new ArrayList<Object>();
		if(!mu.isNullEmpty(para.get("operationType"))){
			sql.append(" and a.operation_type = ?");
			plist.add(para.get("operationType"));
		} 
		if(!mu.isNullEmpty(para.get("projectId"))){
			sql.append(" and a.project_id  = ?");
			plist.add(Integer.parseInt(para.get("projectId")));
		} 
		if(!mu.isNullEmpty(para.get("urlName"))){
			sql.append(" and a.operation_url like ?");
			plist.add(new StringBuilder("%").append(para.get("urlName")).append("%").toString());
		} 
		if(!mu.isNullEmpty(para.get("operationName"))){
			sql.append(" and a.operation_name like ?");
			plist.add(new StringBuilder("%").append(para.get("operationName")).append("%").toString());
		} 
		pb.setTotalNum(this.getBaseDao().findIntBySql(new StringBuilder(" select count(a.operation_id) ").append(sql).toString(), plist.toArray()));
		if(pb.getTotalNum()==0){
			return pb;
		}
		sql.insert(0,"select a.*,b.project_name ");
		List<Map<String, Object>> rList=this.getBaseDao().findListMapPageBySql(sql+" order by a.operation_id desc ", plist.toArray(), pb);
		pb.setResultList(rList);
		return pb;
	}

	@Override
	public PermitOperation getOperation(Map<String, String> para) throws Exception {
		return (PermitOperation)this.getBaseDao().findObject("from PermitOperation where operationId=?", new Object[]{Integer.parseInt(para.get("operationId"))});
	}

	/**
	 * Records a request against the first operation whose URL contains the request's last two path
	 * segments. Nothing is written when no operation matches.
	 */
	@Override
	public void addLogs(Map<String, String> para) throws Exception {
		// For "/app/user/save", split gives ["", "app", "user", "save"], so the key is
		// "user/save". A URL with fewer than two segments makes the index negative and throws.
		String[] urls=para.get("url").split("[/]");
		String url=new StringBuilder(urls[urls.length-2]).append("/").append(urls[urls.length-1]).toString();//取URL最后两段路径
		Map<String, Object> operationMap=this.getBaseDao().findMapBySql("select * from permit_operation where operation_url like ? ", new Object[]{new StringBuilder("%").append(url).append("%").toString()});
		if(operationMap==null||operationMap.size()==0){
			return;
		}
		StringBuilder sql=new StringBuilder("insert into permit_logs(operation_id,user_id,project_id,map_value)");
		sql.append(" values(?,?,?,?) ");
		// map_value stores the whole parameter map as Map.toString text.
		this.getBaseDao().excuteBySql(sql.toString(), new Object[]{operationMap.get("operation_id"),Integer.parseInt(para.get("energyUserId")),operationMap.get("project_id"),para.toString()});
	}

	/**
	 * Pages log rows with project name, login name and operation details. Filters on operation
	 * fields apply through the join to permit_operation.
	 */
	@Override
	public SSOPageBar queryLogs(Map<String, String> para) throws Exception {
		SSOPageBar pb=new SSOPageBar(para);
		SSOUtil mu=SSOUtil.getInstance();
		StringBuilder sql=new StringBuilder("from permit_logs a ");
		sql.append("left join permit_project b on a.project_id=b.project_id ")
		.append("left join permit_user c on a.user_id=c.user_id ")
		.append("left join permit_operation d on a.operation_id=d.operation_id ")
		.append(" where 1=1 ");
		List<Object> plist=new ArrayList<Object>();
		if(!mu.isNullEmpty(para.get("operationType"))){
			sql.append(" and d.operation_type = ?");
			plist.add(para.get("operationType"));
		} 
		if(!mu.isNullEmpty(para.get("projectId"))){
			sql.append(" and a.project_id  = ?");
			plist.add(Integer.parseInt(para.get("projectId")));
		} 
		if(!mu.isNullEmpty(para.get("urlName"))){
			sql.append(" and d.operation_url like ?");
			plist.add(new StringBuilder("%").append(para.get("urlName")).append("%").toString());
		} 
		if(!mu.isNullEmpty(para.get("operationName"))){
			sql.append(" and d.operation_name like ?");
			plist.add(new StringBuilder("%").append(para.get("operationName")).append("%").toString());
		}
		// startTime and endTime are bound as strings, so the database decides how they compare
		// with ctime.
		if(!mu.isNullEmpty(para.get("startTime"))){
			sql.append(" and a.ctime >= ?");
			plist.add(para.get("startTime"));
		}
		if(!mu.isNullEmpty(para.get("endTime"))){
			sql.append(" and a.ctime <= ?");
			plist.add(para.get("endTime"));
		}
		pb.setTotalNum(this.getBaseDao().findIntBySql(new StringBuilder(" select count(a.logs_id) ").append(sql).toString(), plist.toArray()));
		if(pb.getTotalNum()==0){
			return pb;
		}
		sql.insert(0,"select a.*,b.project_name,c.lname,d.operation_name,d.operation_type,d.operation_url ");
		List<Map<String, Object>> rList=this.getBaseDao().findListMapPageBySql(sql+" order by a.logs_id desc ", plist.toArray(), pb);
		pb.setResultList(rList);
		return pb;
	}

}
