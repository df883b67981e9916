/*
 * Checks VietCalendar's conversion, and LichViet's month grid, day dialog and calendar event,
 * under Robolectric. The conversion test compares lunar dates, can-chi names and the leap flag for
 * fixed solar dates at time zone 7.0. The grid test starts on today's month and walks the prev and
 * next buttons to fixed months. It reads cells straight from the grid's adapter, then opens the
 * day dialog and presses its save button to check the insert intent.
 */
package com.jaldedor.avalokitesvara;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** The lunar conversion, the month grid and the day dialog. */
@RunWith(RobolectricTestRunner.class)
public class LichVietTest {
	private final VietCalendar calendar = new VietCalendar();

	/**
	 * Every case uses time zone 7.0. convertSolar2Lunar is an instance method, hence the calendar
	 * field.
	 */
	private String[] lunar(int day, int month, int year) {
		return calendar.convertSolar2Lunar(day, month, year, 7.0);
	}

	@Test
	public void convertsSolarDatesToLunarOnes() {
		// copyOf keeps the day, month, year and the year's can-chi.
		assertEquals("1 1 2023 Quý Mão", String.join(" ", Arrays.copyOf(lunar(22, 1, 2023), 4)));
		assertEquals("1 1 2025 Ất Tỵ", String.join(" ", Arrays.copyOf(lunar(29, 1, 2025), 4)));
		// Worked check for 10 February 2024: the year's can-chi is CAN[(2024+6)%10] = Giáp with
		// CHI[(2024+8)%12] = Thìn. The month's is CAN[(2024*12+1+3)%10] = Bính with CHI[(1+1)%12]
		// = Dần. The day is a Saturday, which is 7 counting Sunday as 1.
		assertArrayEquals(new String[] { "1", "1", "2024", "Giáp Thìn", "Thứ Bảy", "Giáp Thìn",
				"Bính Dần", "1/1/2024", "0", "7" }, lunar(10, 2, 2024));
		assertEquals("30 12 2023 Quý Mão", String.join(" ", Arrays.copyOf(lunar(9, 2, 2024), 4)));
		// 2023 repeats its 2nd month: the regular one from 20 February, the leap one from 22 March.
		assertEquals("1/2/2023 0", lunar(20, 2, 2023)[7] + " " + lunar(20, 2, 2023)[8]);
		assertEquals("1/2/2023 1", lunar(22, 3, 2023)[7] + " " + lunar(22, 3, 2023)[8]);
		assertEquals("1/3/2023 0", lunar(20, 4, 2023)[7] + " " + lunar(20, 4, 2023)[8]);
		// Months 0 and 13 are the neighbouring years' December and January.
		assertArrayEquals(lunar(31, 12, 2023), lunar(31, 0, 2024));
		assertArrayEquals(lunar(1, 1, 2024), lunar(1, 13, 2023));
		// INT floors, so a negative value goes down, not toward zero.
		assertEquals(-2, VietCalendar.INT(-1.5));
	}

	@Test
	public void goodAndBadDaysByMonthBranch() {
		LichViet lich = Robolectric.buildActivity(LichViet.class).setup().get();
		// ngaytotxau takes the month's branch and the day's branch, and returns "1" for good, "2"
		// for bad and "0" for neither.
		assertEquals("1", lich.ngaytotxau("Dần", "Tý"));
		assertEquals("2", lich.ngaytotxau("Dần", "Ngọ"));
		assertEquals("0", lich.ngaytotxau("Dần", "Thìn"));
		// Listed both good and bad: bad wins. Chi's "Dần " still matches "Dần".
		assertEquals("2", lich.ngaytotxau("Thìn", "Hợi"));
		assertEquals("2", lich.ngaytotxau("Tý", "Dần"));
	}

	/**
	 * Builds a new row view for the position without a convertView, so each read shows the
	 * adapter's current data.
	 */
	private static View cell(GridView grid, int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void monthGridAndDayDialog() throws Exception {
		LichViet lich = Robolectric.buildActivity(LichViet.class).setup().get();
		GridView grid = lich.findViewById(R.id.calendar);
		TextView header = lich.findViewById(R.id.currentMonth);
		Calendar today = Calendar.getInstance();
		GregorianCalendar first = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
		// Sunday is the first column, so the number of leading cells is the weekday of the 1st
		// minus 1.
		int lead = first.get(Calendar.DAY_OF_WEEK) - 1;
		Button todayCell = cell(grid, lead + today.get(Calendar.DAY_OF_MONTH) - 1)
				.findViewById(R.id.calendar_day_gridcell);
		assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), todayCell.getText().toString());
		assertEquals(lich.getColor(R.color.orrange), todayCell.getCurrentTextColor());

		// Back to February 2024, passing a year's turn both ways.
		int steps = today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH) - (2024 * 12 + 1);
		// steps is the distance in months from today back to February 2024, and one more click
		// lands on January 2024. From March 2025, for example, that is 13 steps and 14 clicks.
		for (int i = 0; i < steps + 1; i++) {
			lich.findViewById(R.id.prevMonth).performClick();
		}
		assertEquals("January 2024", header.getText().toString());
		lich.findViewById(R.id.prevMonth).performClick();
		assertEquals("December 2023", header.getText().toString());
		// The grey 1 January 2024 in December's grid saves its event on that day.
		cell(grid, 36).findViewById(R.id.calendar_day_gridcell).performClick();
		// December 2023 starts on a Friday, so its 31 days fill cells 5 to 35, and cell 36,
		// pressed just before, holds 1 January 2024.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnGhi).performClick();
		// The saved event starts at 6:25 on the cell's own date, not on a date in the month shown.
		assertEquals(new GregorianCalendar(2024, 0, 1, 6, 25).getTimeInMillis(),
				shadowOf(lich).getNextStartedActivity().getLongExtra("beginTime", 0));
		ShadowDialog.getLatestDialog().dismiss();
		// Opened on a 31st, the header still follows the grid into February.
		Field opened = LichViet.class.getDeclaredField("_calendar");
		opened.setAccessible(true);
		((Calendar) opened.get(lich)).set(2023, 11, 31);
		lich.findViewById(R.id.nextMonth).performClick();
		lich.findViewById(R.id.nextMonth).performClick();
		assertEquals("February 2024", header.getText().toString());

		// 1 February 2024 is a Thursday; the leap February ends on 29, then 1 and 2 March.
		ListAdapter cells = grid.getAdapter();
		// Four leading January cells, 29 February days and two March days make 35.
		assertEquals(35, cells.getCount());
		// Position 0 is 28 January, 4 is 1 February, 13 to 15 are 10 to 12 February, and 33 is 1
		// March. A lunar month's first day shows as day/month.
		int[] positions = { 0, 4, 13, 14, 15, 33 };
		String[] days = { "28", "1", "10", "11", "12", "1" };
		String[] lunarDays = { "18", "22", "1/1", "2", "3", "21" };
		for (int i = 0; i < positions.length; i++) {
			View row = cell(grid, positions[i]);
			assertEquals(days[i], ((Button) row.findViewById(R.id.calendar_day_gridcell)).getText().toString());
			assertEquals(lunarDays[i], ((TextView) row.findViewById(R.id.luna_day)).getText().toString());
		}
		// Cells outside the shown month are drawn in light grey.
		assertEquals(lich.getColor(R.color.lightgray),
				((Button) cell(grid, 0).findViewById(R.id.calendar_day_gridcell)).getCurrentTextColor());
		// 11 February (an Ất Tỵ Sunday) is good in the Dần month, 12 (Bính Ngọ) bad, 10 (Giáp Thìn) neither.
		assertIcon(R.drawable.tot, cell(grid, 14));
		assertIcon(R.drawable.xau, cell(grid, 15));
		assertNull(((Button) cell(grid, 13).findViewById(R.id.calendar_day_gridcell)).getCompoundDrawables()[0]);
		// Position 14 falls in the Sunday column, so it gets the Sunday tile background.
		assertEquals(R.drawable.calendar_tile_small_sun, shadowOf(
				((Button) cell(grid, 14).findViewById(R.id.calendar_day_gridcell)).getBackground()).getCreatedFromResId());
		// 1 March, a grey Giáp Tý day in the Bính Dần month.
		assertIcon(R.drawable.totmo, cell(grid, 33));

		cell(grid, 14).findViewById(R.id.calendar_day_gridcell).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// For 11 February 2024: the lunar 2nd day of the 1st month, in the Giáp Thìn year and the
		// Bính Dần month, on an Ất Tỵ day.
		String[] ids = { "Năm 2024", "Tháng Hai", "11", "Chủ Nhật", "2", "Tháng 1", "Giáp Thìn",
				"Ngày Ất Tỵ", "Bính Dần", "Ngày này là \n ngày TỐT" };
		int[] views = { R.id.idNam, R.id.idThang, R.id.idNgay, R.id.idThu, R.id.idNgayAm, R.id.idThangAm,
				R.id.idCanNam, R.id.idCanChiNgay, R.id.idCanChiThang, R.id.idNgayTotXau };
		for (int i = 0; i < views.length; i++) {
			assertEquals(ids[i], ((TextView) dialog.findViewById(views[i])).getText().toString());
		}
		// The two hour lists end with the good and bad hours that LichViet computes for the day's
		// branch Tỵ.
		assertTrue(((TextView) dialog.findViewById(R.id.text)).getText().toString().endsWith(lich.gioHoangDao("Tỵ")));
		assertTrue(((TextView) dialog.findViewById(R.id.idGioHacDao)).getText().toString().endsWith(lich.gioHacDao("Tỵ")));
		// The date number of this Sunday is drawn in this red.
		assertEquals(0xfff00000, ((TextView) dialog.findViewById(R.id.idNgay)).getCurrentTextColor());

		dialog.findViewById(R.id.btnGhi).performClick();
		Intent event = shadowOf(lich).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, event.getAction());
		// The event title carries the lunar day and month, and the event lasts 15 minutes, from
		// 6:25 to 6:40.
		assertEquals("Ngày 2 tháng 1 âm lịch", event.getStringExtra(Events.TITLE));
		assertEquals(new GregorianCalendar(2024, 1, 11, 6, 25).getTimeInMillis(), event.getLongExtra("beginTime", 0));
		assertEquals(new GregorianCalendar(2024, 1, 11, 6, 40).getTimeInMillis(), event.getLongExtra("endTime", 0));
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());

		// March 2025 starts on a Saturday: its grey 23 February is the 26th of the lunar 1st month.
		for (int i = 0; i < 13; i++) {
			// Thirteen clicks from February 2024 reach March 2025.
			lich.findViewById(R.id.nextMonth).performClick();
		}
		assertEquals("March 2025", header.getText().toString());
		// A March cell is drawn first, so a month left over from it would show.
		cell(grid, 10);
		// Cells 0 to 5 are 23 to 28 February, so cell 0 must take February's lunar month, not
		// March's.
		assertEquals("26", ((TextView) cell(grid, 0).findViewById(R.id.luna_day)).getText().toString());

		// Both the settings and the add-event buttons finish the screen. The second check needs a
		// fresh activity because the first one is already finishing.
		lich.findViewById(R.id.settings).performClick();
		assertTrue(lich.isFinishing());
		LichViet other = Robolectric.buildActivity(LichViet.class).setup().get();
		other.findViewById(R.id.addEvent).performClick();
		assertTrue(other.isFinishing());
	}

	/**
	 * Index 0 of getCompoundDrawables is the left drawable, and the shadow tells which resource it
	 * was created from.
	 */
	private static void assertIcon(int drawable, View row) {
		Drawable icon = ((Button) row.findViewById(R.id.calendar_day_gridcell)).getCompoundDrawables()[0];
		assertEquals(drawable, shadowOf(icon).getCreatedFromResId());
	}
}
