/*
 * Binds a TravelAgent to a row with an image, a name and a price, and also exposes a select button
 * that nothing here binds. setAgent and invalidateAll set bits in a lock-guarded dirty-flag word
 * and request a rebind. executeBindings then takes and clears those bits, reads the current agent,
 * and pushes its image URL, name and the agent itself to the three views through adapter methods.
 * setVariable routes the agent's variable id to setAgent, so generic code can set the agent
 * without knowing this class.
 */
package com.talteza.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talteza.android.R;
import com.talteza.android.adapter.AgentListAdapter;
import com.talteza.android.model.flightModel.TravelAgent;

public class ItemTravelAgentBindingImpl extends ItemTravelAgentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only select_btn is found by id, in slot 4, while slots 1 to 3 hold the image, name and
        // price views that executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_btn, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemTravelAgentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTravelAgentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 match the parent's parameter order here: image, name, price, button.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            );
        // Clears the tags on the views that receive bound values, together with the root's tag,
        // once mapBindings has read them.
        this.agentImg.setTag(null);
        this.agentName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.price.setTag(null);
        // Stores this binding on the root view so that a later bind on it returns the same object.
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, separate from 0x1, which setAgent uses, so the
                // mask 0x3 in executeBindings reacts to either one.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "agent" variable
        if (3 == variableId) {
            setAgent((TravelAgent) variable);
        }
        else {
            // Any other id is refused, so the caller learns that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgent(@Nullable TravelAgent Agent) {
        // Stores the value before marking it dirty, so the rebind that follows always reads the
        // new agent.
        this.mAgent = Agent;
        synchronized(this) {
            // For example, flags at 0 become 0x1, and hasPendingBindings then reports a pending
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the bindable property with id 3, the same id setVariable accepts.
        notifyPropertyChanged(3);
        // Schedules executeBindings rather than updating the views synchronously.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside a TravelAgent is observed, so changes to an agent's fields show only
        // after another setAgent or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setAgent that arrives during
        // binding sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String agentAgentName = null;
        TravelAgent agent = mAgent;
        java.lang.String agentImageUrl = null;

        // Either bit qualifies, for example 0x1 after setAgent or 0x2 after invalidateAll, since
        // each gives a nonzero result against 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null agent, both the name and the URL stay null and are passed on to the
                // views as null.
                if (agent != null) {
                    // read agent.name
                    agentAgentName = agent.getName();
                    // read agent.imageUrl
                    agentImageUrl = agent.imageUrl;
                }
        }
        // Same mask as above, so the views are written whenever the values were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            AgentListAdapter.loadImage(this.agentImg, agentImageUrl);
            TextViewBindingAdapter.setText(this.agentName, agentAgentName);
            // Receives the whole agent, which may be null, rather than one extracted field, so the
            // price formatting depends on that adapter method.
            AgentListAdapter.insertPriceEuro(this.price, agent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): agent
        flag 1 (0x2L): null
    flag mapping end*/
}
