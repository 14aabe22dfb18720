/*
 * Serializable bean for an operation whose use is logged: its id, name, URL, type, owning project
 * id and creation time, with accessors only and no validation.
 */
package com.sysalor.sso.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 需要记录日志的操作
 *
 */
public class PermitOperation implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5185094179669146489L;

    private Integer operationId;// 操作编号

    private String operationName;// 操作名称

    private String operationUrl;// 操作URL

    private String operationType;// 操作类型

    private Integer projectId;// 项目编号

    /**
     * The Date is stored and returned by reference, so a caller that changes it also changes this
     * bean.
     */
    private Date ctime;// 创建时间

    public Integer getOperationId() {
        return this.operationId;
    }

    public void setOperationId(Integer operationId) {
        this.operationId = operationId;
    }

    public String getOperationName() {
        return this.operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getOperationUrl() {
        return this.operationUrl;
    }

    public void setOperationUrl(String operationUrl) {
        this.operationUrl = operationUrl;
    }

    public String getOperationType() {
        return this.operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public Integer getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public Date getCtime() {
        return this.ctime;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

}
