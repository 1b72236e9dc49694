package co.selrania.android.orm.base;

/**
 * Implemented by every class annotated with {@link co.selrania.android.orm.annotation.Entity}.
 */
public interface BaseEntity {
}
