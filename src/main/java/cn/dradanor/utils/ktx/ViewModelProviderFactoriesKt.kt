/*
 * Private reified helpers that fetch a ViewModel scoped to a fragment or activity, either through
 * the default factory or through a creator lambda wrapped by ViewModelProviderFactories.create.
 */
@file:JvmName("ViewModelProviderFactoriesKt")

package cn.dradanor.utils.ktx

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

/**
 * T must be a type that the default factory can construct.
 */
private inline fun <reified T : ViewModel> Fragment.obtainViewModel(): T =
        ViewModelProviders.of(this).get(T::class.java)

private inline fun <reified T : ViewModel> FragmentActivity.obtainViewModel(): T =
        ViewModelProviders.of(this).get(T::class.java)

/**
 * The creator runs only when the store holds no T yet; otherwise the existing instance is
 * returned.
 */
private inline fun <reified T : ViewModel> Fragment.obtainViewModel(crossinline creator: () -> T): T =
        ViewModelProviders.of(this, ViewModelProviderFactories.create(creator)).get(T::class.java)

private inline fun <reified T : ViewModel> FragmentActivity.obtainViewModel(crossinline creator: () -> T): T =
        ViewModelProviders.of(this, ViewModelProviderFactories.create(creator)).get(T::class.java)
