/*
 * Holds a custom permission name as a constant in a nested holder class.
 */
package com.telsano.rrjiazheng;

/**
 * 声明权限使用
 *
 */
public final class PermissionConfig {
    public static final class MessagePermission {
        public static final String MESSAGE_PERMISSION = "com.telsano.rrjiazheng.permission.JPUSH_MESSAGE";
    }
    
}
