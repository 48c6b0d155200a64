/*
 * Keeps app-wide registries of live FragmentActivity and Fragment objects in static collections,
 * so every caller shares them whatever instance it holds. Callers register and unregister objects,
 * then look them up or finish them by fully qualified class name. exitApp finishes every
 * registered activity before ending the process. Two helpers ask ActivityManager for the top
 * running task to check or report its package.
 */
package com.ralleno.squaredance.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 用来统计当前Activity
 */
public class ActivityLifeCallbackManager {
	/**
	 * 实例
	 */
	private static ActivityLifeCallbackManager instance;
	/**
	 * The concurrent queue lets lookups iterate while activities register or leave, and it keeps
	 * insertion order.
	 */
	private static ConcurrentLinkedQueue<FragmentActivity> activityList = new ConcurrentLinkedQueue<FragmentActivity>();

	private static List<Fragment> fragmentList = new LinkedList<Fragment>();

	private ActivityLifeCallbackManager() {

	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static ActivityLifeCallbackManager getInstance() {
		if (instance == null)
			instance = new ActivityLifeCallbackManager();
		return instance;
	}

	public static boolean isTopActivity(Context context) {
		ActivityManager mAm = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = mAm.getRunningTasks(1);
		// Only the most recent task is queried; the result is true when its top activity's package
		// equals this app's package.
		if(taskList.size()>0&&context.getPackageName().equals(taskList.get(0).topActivity.getPackageName())) return true;

		return false;
	}

	public void addFragment(Fragment fragment) {
		if (fragment != null) {
			fragmentList.add(fragment);
		}
	}

	public void removeFragment(Fragment fragment) {
		if (fragment != null) {
			fragmentList.remove(fragment);
		}
	}

	public void addActivity(FragmentActivity activity) {
		if (activity != null) {
			activityList.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		if (activity != null) {
			activityList.remove(activity);
		}
	}

	/**
	 * The whole queue is scanned, so when several instances share a class name only the last
	 * registered one is finished; no match does nothing.
	 */
	public void finishActivity(String activityName) {
		Activity finishActivity = null;
		for (Activity activity : activityList) {
			if (activity.getClass().getName().equals(activityName)) {
				finishActivity = activity;
			}
		}
		if (finishActivity != null) {
			finishActivity.finish();
		}
	}

	public boolean isExistActivity(String activityName) {
		for (Activity activity : activityList) {
			if (activity.getClass().getName().equals(activityName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The queue is cleared after finishing, so later lookups find nothing.
	 */
	private void finishAllActivitie() {
		if (activityList != null) {
			for (Activity activity : activityList) {
				if (activity != null) {
					activity.finish();
				}
			}
			activityList.clear();
		}
	}

	/**
	 * 获取正在运行的包
	 */
	public String getTopActivity(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);

		// Returns the package name of the top task's top activity whenever any task is reported.
		// It returns an empty string when no task is reported.
		if (runningTaskInfos.size() > 0) {
			return runningTaskInfos.get(0).topActivity.getPackageName();
		} else
			return "";
	}

	/**
	 * Returns the last matching instance in registration order, or null.
	 */
	public FragmentActivity getTopActivity(String activityName) {

		FragmentActivity topActivity = null;
		for (FragmentActivity activity : activityList) {
			if (activity.getClass().getName().equals(activityName)) {
				topActivity = activity;
			}
		}
		return topActivity;
	}

	/**
	 * Uses the same last-match rule over the fragment list and returns null when nothing matches.
	 */
	public Fragment getFragmentByName(String fragmentName) {

		Fragment topFragment = null;
		for (Fragment fragment : fragmentList) {
			if (fragment.getClass().getName().equals(fragmentName)) {
				topFragment = fragment;
			}
		}

		return topFragment;
	}

	public void exitApp(int exitCode) {
		finishAllActivitie();
		// Exit code 1 kills the process by pid before calling System.exit(1); any other value
		// exits with status 0.
		if (exitCode == 1) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		} else {
			System.exit(0);
		}
	}


}
