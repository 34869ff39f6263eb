/*
 * Empty class whose only content is the BindingBuildInfo annotation.
 */
package net.lanrenia.hello;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
