/*
 * The two sort directions; OrderBy puts each name into SQL exactly as written.
 */
package co.selrania.android.orm.util;

public enum Order {
    ASC,
    DESC
}
