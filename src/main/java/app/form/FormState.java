/*
 * Immutable value object describing how a form is drawn: nine color ints plus the pending and
 * hasFailed flags. equals, hashCode and toString all cover the same eleven fields, so two states
 * built from equal arguments compare equal, hash alike and print alike.
 */
package app.form;

import com.google.android.gms.measurement.internal.a_2;

import app.hashing.HashCodes;
import app.text.StringBuilders;

public final class FormState {

   public final int backgroundColor;
   public final int colorAccent;
   public final int fieldBackgroundColor;
   public final int fieldBorderColor;
   public final int focusedFieldBorderColor;
   public final boolean hasFailed;
   public final int inputTextColor;
   public final int labelTextColor;
   public final int onActionColor;
   public final int onErrorColor;
   public final boolean pending;

   public FormState(int colorAccent, int onErrorColor, int focusedFieldBorderColor, int fieldBorderColor, int fieldBackgroundColor, int onActionColor, int inputTextColor, int labelTextColor, int backgroundColor, boolean pending, boolean hasFailed) {
      this.colorAccent = colorAccent;
      this.onErrorColor = onErrorColor;
      this.focusedFieldBorderColor = focusedFieldBorderColor;
      this.fieldBorderColor = fieldBorderColor;
      this.fieldBackgroundColor = fieldBackgroundColor;
      this.onActionColor = onActionColor;
      this.inputTextColor = inputTextColor;
      this.labelTextColor = labelTextColor;
      this.backgroundColor = backgroundColor;
      this.pending = pending;
      this.hasFailed = hasFailed;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity short-circuits the field checks; any other type, including null, is unequal
      // because instanceof is false for null.
      if(this == other) {
         return true;
      } else if(!(other instanceof FormState)) {
         return false;
      } else {
         FormState that = (FormState)other;
         // Fields are compared in constructor order and the first mismatch returns false;
         // hasFailed, checked last, decides the result when all others match.
         if(this.colorAccent != that.colorAccent) {
            return false;
         } else if(this.onErrorColor != that.onErrorColor) {
            return false;
         } else if(this.focusedFieldBorderColor != that.focusedFieldBorderColor) {
            return false;
         } else if(this.fieldBorderColor != that.fieldBorderColor) {
            return false;
         } else if(this.fieldBackgroundColor != that.fieldBackgroundColor) {
            return false;
         } else if(this.onActionColor != that.onActionColor) {
            return false;
         } else if(this.inputTextColor != that.inputTextColor) {
            return false;
         } else if(this.labelTextColor != that.labelTextColor) {
            return false;
         } else if(this.backgroundColor != that.backgroundColor) {
            return false;
         } else if(this.pending != that.pending) {
            return false;
         } else {
            return this.hasFailed == that.hasFailed;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is built inside out: it starts from colorAccent's hash times 31 and folds in each
      // later color through a_2.z with 31, then pending through mixBoolean, and finally adds
      // Boolean.hashCode of hasFailed (1231 for true, 1237 for false). Every field that equals
      // compares is included, so equal states hash equally.
      return Boolean.hashCode(this.hasFailed) + HashCodes.mixBoolean(a_2.z(this.backgroundColor, a_2.z(this.labelTextColor, a_2.z(this.inputTextColor, a_2.z(this.onActionColor, a_2.z(this.fieldBackgroundColor, a_2.z(this.fieldBorderColor, a_2.z(this.focusedFieldBorderColor, a_2.z(this.onErrorColor, Integer.hashCode(this.colorAccent) * 31, 31), 31), 31), 31), 31), 31), 31), 31), this.pending, 31);
   }

   @Override
   public final String toString() {
      // Fields are read into locals first and then appended in constructor order.
      int colorAccent = this.colorAccent;
      int onErrorColor = this.onErrorColor;
      int focusedFieldBorderColor = this.focusedFieldBorderColor;
      int fieldBorderColor = this.fieldBorderColor;
      int fieldBackgroundColor = this.fieldBackgroundColor;
      int onActionColor = this.onActionColor;
      int inputTextColor = this.inputTextColor;
      int labelTextColor = this.labelTextColor;
      int backgroundColor = this.backgroundColor;
      boolean pending = this.pending;
      boolean hasFailed = this.hasFailed;
      // Output has the form FormState(colorAccent=…, …, hasFailed=…); the appendPair calls carry
      // the labels for the six middle fields in constructor order.
      StringBuilder builder = new StringBuilder("FormState(colorAccent=");
      builder.append(colorAccent);
      builder.append(", onErrorColor=");
      builder.append(onErrorColor);
      builder.append(", focusedFieldBorderColor=");
      StringBuilders.appendPair(builder, focusedFieldBorderColor, ", fieldBorderColor=", fieldBorderColor, ", fieldBackgroundColor=");
      StringBuilders.appendPair(builder, fieldBackgroundColor, ", onActionColor=", onActionColor, ", inputTextColor=");
      StringBuilders.appendPair(builder, inputTextColor, ", labelTextColor=", labelTextColor, ", backgroundColor=");
      builder.append(backgroundColor);
      builder.append(", pending=");
      builder.append(pending);
      builder.append(", hasFailed=");
      builder.append(hasFailed);
      builder.append(")");
      return builder.toString();
   }
}
