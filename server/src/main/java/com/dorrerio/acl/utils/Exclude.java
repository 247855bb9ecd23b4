package com.dorrerio.acl.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that ACLCommonUtils.getGsonWithExclude() leaves out of the JSON (back references
 * of the entities, passwords).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Exclude
{
}
