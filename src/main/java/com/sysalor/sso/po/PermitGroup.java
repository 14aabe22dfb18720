/*
 * Plain serializable bean for a permission group, holding its id, name and user type with getter
 * and setter pairs and no logic.
 */
package com.sysalor.sso.po;

import java.io.Serializable;

/**
 * 权限分组
 *
 */
public class PermitGroup implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 8357174188604267275L;

    private Integer groupId;// 分组编号

    private String groupName;// 分组名称

    private Integer userType;// 用户类型

    public Integer getGroupId() {
        return this.groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getUserType() {
        return this.userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

}
