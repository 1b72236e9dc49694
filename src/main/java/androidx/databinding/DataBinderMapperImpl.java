/*
 * Builds a merged data binding mapper holding one package-specific mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new co.selrania.kpnvvm.DataBinderMapperImpl());
  }
}
