/*
 * Plain serializable record for one permission URL node: its id, type, owning project, parent id,
 * tree depth, display name, target path and creation time. The service classes build menus and
 * select lists from these objects, linking each child to its parent through parentUrlId.
 */
package com.sysalor.sso.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 权限对应的URL
 *
 */
public class PermitUrl implements Serializable {

    private static final long serialVersionUID = 1900542331884342481L;

    private Integer urlId;// URL编号

    private String type;// URL类型

    /**
     * SsoClientServiceImp treats a parentUrlId of 0 as a top-level menu entry, and it finds
     * children by comparing this value for equality with a parent's urlId.
     */
    private Integer parentUrlId;// 父ID

    private Integer projectId;// 项目编号

    /**
     * PermitServiceHelper indents by currentLevel minus one, so level 1 gets no indent; the value
     * is unboxed there, so it must not be null.
     */
    private Integer currentLevel;// 1,2，3..n

    private String urlName;// 名称

    private String url;// 对应的action

    private Date ctime;// 创建时间

    public Integer getUrlId() {
        return this.urlId;
    }

    public void setUrlId(Integer urlId) {
        this.urlId = urlId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getParentUrlId() {
        return this.parentUrlId;
    }

    public void setParentUrlId(Integer parentUrlId) {
        this.parentUrlId = parentUrlId;
    }

    public Integer getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getUrlName() {
        return this.urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getCtime() {
        return this.ctime;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public Integer getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(Integer currentLevel) {
        this.currentLevel = currentLevel;
    }

}
