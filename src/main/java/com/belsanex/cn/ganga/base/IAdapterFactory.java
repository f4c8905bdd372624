package com.belsanex.cn.ganga.base;

/**
 * the channel's adapters, one of each kind
 */
public interface IAdapterFactory {
	/**
	 * AdapterDispatcher asks for an adapter on every call. It keeps only the factory and drops it
	 * on destroy.
	 */
	ICharger charger();

	IActivityStub activityStub();

	IExiter exiter();

	IUserManager userManager();

	IExtend extend();
}
