/*
 * Serializable bean for a project under permission control: its id, name, URL prefix and user
 * type, with accessors only.
 */
package com.sysalor.sso.po;

import java.io.Serializable;

/**
 * 权限项目
 *
 */
public class PermitProject implements Serializable {

    private static final long serialVersionUID = 6534961295216792222L;

    private Integer projectId;// 项目编号

    private String projectName;// 项目名称

    /**
     * ClientIT expects menu links to be this prefix followed by a URL's own path, e.g. prefix /N
     * and /page.htm giving /N/page.htm.
     */
    private String projectPrefixUrl;// 项目URL前缀

    private Integer userType;// 用户类型

    public Integer getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectPrefixUrl() {
        return this.projectPrefixUrl;
    }

    public void setProjectPrefixUrl(String projectPrefixUrl) {
        this.projectPrefixUrl = projectPrefixUrl;
    }

    public Integer getUserType() {
        return this.userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

}
