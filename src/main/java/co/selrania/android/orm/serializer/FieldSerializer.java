package co.selrania.android.orm.serializer;

/**
 * Stores fields of one type as text: an entity field of {@link #getType()} is written through
 * {@link #serialize} and read back through {@link #deserialize}.
 */
public interface FieldSerializer<T> {
    Class<T> getType();

    String serialize(T value);

    T deserialize(String text);
}
