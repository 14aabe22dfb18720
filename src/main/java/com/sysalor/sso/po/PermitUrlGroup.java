/*
 * Serializable bean for one row that links a permission group to a URL, with the project id kept
 * alongside; accessors only.
 */
package com.sysalor.sso.po;

import java.io.Serializable;

/**
 * 分组与URL的关系
 *
 */
public class PermitUrlGroup implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 922176775501388291L;

    private Integer urlGroupId;// 编号

    private Integer groupId;// 分组编号

    private Integer urlId;// URL编号

    private Integer projectId;// 项目编号

    public Integer getUrlGroupId() {
        return this.urlGroupId;
    }

    public void setUrlGroupId(Integer urlGroupId) {
        this.urlGroupId = urlGroupId;
    }

    public Integer getGroupId() {
        return this.groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getUrlId() {
        return this.urlId;
    }

    public void setUrlId(Integer urlId) {
        this.urlId = urlId;
    }

    public Integer getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

}
