/*
 * Serializable bean for one row that grants a single URL directly to a user, with the project id
 * kept alongside; accessors only.
 */
package com.sysalor.sso.po;

import java.io.Serializable;

/**
 * 用户与URL的关系
 *
 */
public class PermitUrlUser implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3936043433596638336L;

    private Integer urlUserId;// 编号

    private Integer urlId;// URL编号

    private Integer userId;// 用户编号

    private Integer projectId;// 项目编号

    public Integer getUrlUserId() {
        return this.urlUserId;
    }

    public void setUrlUserId(Integer urlUserId) {
        this.urlUserId = urlUserId;
    }

    public Integer getUrlId() {
        return this.urlId;
    }

    public void setUrlId(Integer urlId) {
        this.urlId = urlId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

}
