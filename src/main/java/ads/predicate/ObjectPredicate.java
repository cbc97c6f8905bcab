package ads.predicate;

import com.google.common.base.Predicate;

/**
 对象谓词基类
 */
public abstract class ObjectPredicate implements Predicate<Object> {
}
