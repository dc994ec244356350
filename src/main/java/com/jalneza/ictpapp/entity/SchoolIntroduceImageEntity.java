/*
 * Empty type with no fields or methods.
 */
package com.jalneza.ictpapp.entity;

public class SchoolIntroduceImageEntity {
}
