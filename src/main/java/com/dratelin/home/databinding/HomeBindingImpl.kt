/*
 * Gives each home layout a binding class that satisfies ViewDataBinding without binding anything.
 * The shared state is one flag. It starts set, executeBindings clears it, invalidateAll sets it
 * again and requests a rebind, and hasPendingBindings reports it. The superclass gets a local
 * field count of zero, so it tracks no observables. The subclasses at the bottom add nothing but a
 * distinct type for each layout.
 */
package com.dratelin.home.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * What the bindings of the home layouts share: each keeps its root view and binds no variable, so
 * executing its bindings only clears the dirty flag.
 */
abstract class HomeBindingImpl(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Starts true because executePendingBindings returns early while hasPendingBindings is false.
     * This way the first pass after creation runs executeBindings once.
     */
    private var dirty = true

    /**
     * No fields are observed, so no change ever triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false

    /**
     * Returning false reports every variable id as unknown to this binding.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {
        dirty = false
    }

    override fun invalidateAll() {
        dirty = true
        // Sets the flag before requesting the rebind, so the scheduled pass sees pending work and
        // runs executeBindings.
        requestRebind()
    }

    override fun hasPendingBindings() = dirty
}

/**
 * One empty subclass per home layout, all behaving identically; only their types differ.
 */
class FragmentAdminHomeBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class FragmentAdviserHomeBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class FragmentGuardianHomeBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class FragmentOtherRolesHomeBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class FragmentSchoolManagerHomeBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class FragmentSchoolOwnerHomeBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class FragmentStudentHomeBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class FragmentTeacherHomeBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class RowAllSchoolActiveUserBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class RowContentStatisticsBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class RowDailyUpcomingVcrBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class RowDashboardShortcutBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class RowSchoolActiveSectionBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class RowSchoolActiveUserBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class RowSchoolAmbassadorBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
class RowSchoolGroupActiveUserBindingImpl(component: DataBindingComponent?, root: View) : HomeBindingImpl(component, root)
