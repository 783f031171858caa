package com.pelvaro.cds.brokeragent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  Represents a PolicySetting annotation.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)

public @interface PolicySetting
{
    /**
     *  Holds the basePath value.
     */
    String basePath() default "";

    /**
     *  Holds the value of defaultValue field.
     */
    String defaultValue();

    /**
     *  Holds the value of path field.
     */
    String path();

    /**
     *  Holds the phase type.
     */
    PolicySettingsBase.Phase phase() default PolicySettingsBase.Phase.None;

    /**
     *  Holds the value of suppressErrors field.
     */
    boolean suppressErrors() default true;

    /**
     *  Holds the value of suppressLocalDefault field.
     */
    boolean suppressLocalDefault() default false;

    /**
     *  Holds the value of value field.
     */
    String value() default "";

    /**
     *  Holds the type field.
     */
    Type type() default Type.STRING;

    /**
     *  Schema defined types for policy paths.
     */
    public enum Type
    {
        /**
         * These constants name the value types from the policy schema. When an annotation does not
         * set type, it defaults to STRING, and a MULTISTRING setting holds a list of strings.
         */
        STRING,
        INT16,
        INT32,
        INT64,
        DOUBLE,
        BOOL,
        MULTISTRING;
    }
}
