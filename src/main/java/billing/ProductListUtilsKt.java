/*
 * Maps product items to their ids, keeping the list's order, duplicates and length.
 */
package billing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProductListUtilsKt {

  public static final List<String> toProductIds(final List<ProductItem> list) {
    Intrinsics.checkNotNullParameter(list, "<this>");

    // Preallocates the result to the input's size (collectionSizeOrDefault gives the size for any
    // collection), so filling it never needs to grow it.
    List<String> arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
    final Iterator<ProductItem> iterator = list.iterator();
    while (iterator.hasNext()) {
      arrayList.add(iterator.next().getProductId());
    }
    return arrayList;
  }
}
