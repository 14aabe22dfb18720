/*
 * Serializable bean for one row that puts a user in a permission group; accessors only.
 */
package com.sysalor.sso.po;

import java.io.Serializable;

/**
 * 用户与分组的关系
 *
 */
public class PermitUserGroup implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 954638653010753043L;

    private Integer userGroupId;// 编号

    private Integer userId;// 用户编号

    private Integer groupId;// 分组编号

    public Integer getUserGroupId() {
        return this.userGroupId;
    }

    public void setUserGroupId(Integer userGroupId) {
        this.userGroupId = userGroupId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getGroupId() {
        return this.groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

}
