/*
 * Declares an empty base class with no fields or methods.
 */
package tools;

public class BaseEntity {
}
