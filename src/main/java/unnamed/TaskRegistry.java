/*
 * Collects tasks in insertion order, wrapping a function in LazyValue or a class in ClassTask.
 * Each add method returns the wrapper it stored.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class TaskRegistry {

    public final ArrayList<Object> mTasks = new ArrayList<>();

    public LazyValue addFunctionTask(Function1 task) {
        LazyValue f = new LazyValue(task);
        return this.mTasks.add(f)?f:null;
    }

    public ClassTask addClassTask(Class type) {
        ClassTask t = new ClassTask(type);
        return this.mTasks.add(t)?t:null;
    }
}
