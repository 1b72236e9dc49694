package co.selrania.android.collections.bindable.view;

/**
 * A view that shows one model object.
 */
public interface IBindableView<T> {
    void bind(T model);
}
