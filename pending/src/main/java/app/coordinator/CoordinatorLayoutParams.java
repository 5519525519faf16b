/*
 * Per-child layout parameters for a CoordinatorLayout: gravity, anchor, keyline, inset edges, a
 * behavior and blocking flags. Inflation reads them from styled attributes, and can load a
 * behavior class by name through reflection with a per-thread constructor cache. Each behavior is
 * told when it is attached, and setBehavior detaches the old one before attaching the new one.
 */
package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import res.CoordinatorAttrs;

import shared.ParamUtils;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {

   public CoordinatorBehavior behavior;

   public int anchorId;

   public View anchorView;

   public int anchorGravity;

   public int gravity;

   public int keyline;

    public int insetEdge;

    public int insetX;

    public int insetY;

    public View dodgeView;

    public int dodgeInsetEdges;

    public boolean behaviorSet = false;

    public final Rect insetsRect;

    public boolean touchBlocked;

    public boolean nestedScrollBlocked;

    public boolean layoutChanged;

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gravity = 0;
        this.anchorGravity = 0;
        // -1 marks no keyline and no anchor id; every constructor repeats these same defaults.
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();

        // Attributes are read by index below, so indices 0 to 6 must match the order of
        // CoordinatorAttrs.layoutAttrs.
        TypedArray array = context.obtainStyledAttributes(attrs, CoordinatorAttrs.layoutAttrs);

        this.gravity = array.getInteger(0, 0);
        this.anchorId = array.getResourceId(1, -1);
        this.anchorGravity = array.getInteger(2, 0);
        this.keyline = array.getInteger(6, -1);
        this.insetEdge = array.getInt(5, 0);
        this.dodgeInsetEdges = array.getInt(4, 0);
        // behaviorSet becomes true whenever the attribute is present, even if its string is empty
        // and behavior ends up null.
        boolean hasBehavior = array.hasValue(3);
        this.behaviorSet = hasBehavior;
        if(hasBehavior) {
            String className = array.getString(3);
            String defaultPkgName = CoordinatorLayout.M;
            CoordinatorBehavior behavior;
            if(TextUtils.isEmpty(className)) {
                behavior = null;
            } else {
                // Expand relative or bare class names before loading the behavior
                if(className.startsWith(".")) {
                    // A leading dot is resolved against the app package, so ".MyBehavior" in
                    // package a.b becomes "a.b.MyBehavior".
                    className = context.getPackageName() + className;
                } else if(className.indexOf(46) < 0) {
                    String widgetPkgName = CoordinatorLayout.M;
                    if(!TextUtils.isEmpty(widgetPkgName)) {
                        className = widgetPkgName + "." + className;
                    }
                }
                try {
                    // Constructors are cached per thread by full class name, so each thread does
                    // the reflective lookup once per class.
                    ThreadLocal constructorCache = CoordinatorLayout.O;
                    Map constructors = (Map) constructorCache.get();
                    if(constructors == null) {
                        constructors = new HashMap<>();
                        constructorCache.set(constructors);
                    }
                    Constructor constructor = (Constructor) constructors.get(className);
                    if(constructor == null) {
                        // The class is loaded without being initialized here; newInstance passes
                        // (context, attrs), so the constructor found with N must take those two
                        // arguments.
                        constructor = Class.forName(className, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.N);
                        constructor.setAccessible(true);
                        constructors.put(className, constructor);
                    }
                    behavior = (CoordinatorBehavior) constructor.newInstance(context, attrs);
                } catch(Exception e) {
                    // Any lookup, access or construction failure becomes a RuntimeException naming
                    // the class, so a bad name makes inflation fail.
                    throw new RuntimeException(ParamUtils.concat("Could not inflate Behavior subclass ", className), e);
                }
            }
            this.behavior = behavior;
        }

        array.recycle();

        CoordinatorBehavior behavior2 = this.behavior;
        if(behavior2 != null) {
            // Runs after the TypedArray is recycled, and only when a behavior was actually built.
            behavior2.attachLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);

        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        super(layoutParams);

        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams params) {
        // Only size and margins come from params; the coordinator fields go back to defaults and
        // behavior stays null.
        super(params);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT, used for both width and height.
        super(-2, -2);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    /**
     * Type 0 reads touchBlocked and type 1 reads nestedScrollBlocked; any other value gives false.
     */
    public final boolean isBlocking(int type) {
        if(type != 0) {
            if(type != 1) {
                return false;
            }
            return this.nestedScrollBlocked;
        }
        return this.touchBlocked;
    }

    public final void setBehavior(CoordinatorBehavior behavior) {
        // Setting the same instance again is a no-op: it neither detaches nor reattaches the
        // behavior, and behaviorSet is left unchanged.
        if(this.behavior != behavior) {
            CoordinatorBehavior behavior1 = this.behavior;
            if(behavior1 != null) {
                behavior1.onDetachedFromLayoutParams();
            }
            this.behavior = behavior;
            // Marked as set even when behavior is null, so an explicit null is distinguishable
            // from never set.
            this.behaviorSet = true;
            if(behavior != null) {
                behavior.attachLayoutParams(this);
            }
        }
    }
}
