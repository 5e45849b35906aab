/*
 * Resolves the activity_quarter view tree into the fields of ActivityQuarterBinding and keeps the
 * included agents list binding in step with it. sIncludes places that include in a slot, and
 * sViewsWithIds maps each view id to its slot. mapBindings fills a 20-slot array from these
 * tables, and the private constructor passes the slots to the parent by index. Rebind state is
 * held in mDirtyFlags under synchronized(this): invalidateAll and onChangeAgentList set bits,
 * hasPendingBindings reads them, and executeBindings clears them before binding the agents list.
 */
package com.talteza.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talteza.android.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class ActivityQuarterBindingImpl extends ActivityQuarterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 matches the array size passed to mapBindings: slot 0 is the root, slot 1 a
        // RelativeLayout without an id, slot 3 the include, and slots 2 and 4 through 19 the views
        // listed by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include sits directly under the root at slot 0, and its binding lands in slot 3,
        // between the id slots 2 and 4.
        sIncludes.setIncludes(0, 
            new String[] {"view_agents_list"},
            new int[] {3},
            new int[] {R.layout.view_agents_list});
        // Each slot must equal the index the constructor reads; for example, quarter_list maps to
        // 8, and bindings[8] becomes quarterList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.quarter_list, 8);
        sViewsWithIds.put(R.id.bottom_menu, 9);
        sViewsWithIds.put(R.id.bottom_menu_title, 10);
        sViewsWithIds.put(R.id.bottom_menu_button, 11);
        sViewsWithIds.put(R.id.empty_data_view, 12);
        sViewsWithIds.put(R.id.menu_fab, 13);
        sViewsWithIds.put(R.id.filter_fab, 14);
        sViewsWithIds.put(R.id.sort_fab, 15);
        sViewsWithIds.put(R.id.internalWebview, 16);
        sViewsWithIds.put(R.id.progress_view, 17);
        sViewsWithIds.put(R.id.progress_text, 18);
        sViewsWithIds.put(R.id.loadingProgressPB, 19);
    }
    /**
     * The RelativeLayout at slot 1; it is kept only to clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivityQuarterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once to fill the 20-element array used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityQuarterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed slot, for the agents list binding, handled as local field 0.
        // Arguments follow the parent's parameter order; for example, agentList reads slot 3 and
        // destinationActRoot reads slot 0.
        super(bindingComponent, root, 1
            , (ViewAgentsListBinding) bindings[3]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[9]
            , (Button) bindings[11]
            , (TextView) bindings[10]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[12]
            , (FloatingActionButton) bindings[14]
            , (WebView) bindings[16]
            , (ProgressBar) bindings[19]
            , (FloatingActionMenu) bindings[13]
            , (AppCompatTextView) bindings[18]
            , (ConstraintLayout) bindings[17]
            , (RecyclerView) bindings[8]
            , (FloatingActionButton) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[2]
            , (WebView) bindings[4]
            );
        // The root is both a public field and a tag-located slot, so its tag, and that of slot 1,
        // is cleared once mapping is done.
        this.destinationActRoot.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to root so a later bind on the same view can reuse it.
        setRootTag(root);
        // Starts fully dirty so the first pass also binds the agents list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 from the agents list gives way to the
                // full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, so its own views rebind before this binding's rebind
        // is requested.
        agentList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (agentList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        agentList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAgentList((ViewAgentsListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true to request a rebind; any other field id is ignored.
     */
    private boolean onChangeAgentList(ViewAgentsListBinding AgentList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(agentList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): agentList
        flag 1 (0x2L): null
    flag mapping end*/
}
