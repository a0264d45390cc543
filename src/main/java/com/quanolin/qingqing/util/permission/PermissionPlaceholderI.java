package com.quanolin.qingqing.util.permission;

/**
 * 用于占位的空类
 */
public final class PermissionPlaceholderI {
}
