/*
 * Handles taps on the effect-picker buttons by placing the chosen effect's icon in one of three
 * slot image views held statically on MusicPlayer, then starting a looping MediaPlayer for that
 * slot. Each of the nineteen button blocks runs the same slot-selection chain and differs only in
 * the drawable and raw sound resource it records. The chain picks a slot from the slots'
 * visibility and hands its result to the playback section through the static flags one, two and
 * three and MusicPlayer's stop1, stop2 and stop3. The playback section then creates, loops and
 * starts mediaPlayer1, mediaPlayer2 or mediaPlayer3 at a fixed starting volume, and calls
 * MusicPlayer.showVolumeDialog. All of this state lives in static fields, so it is shared with
 * MusicPlayer and with any other code that reads or writes those fields.
 */
package com.pelrotec.meditationmusic.activities;

import android.media.MediaPlayer;
import android.view.View;

import com.pelrotec.meditationmusic.R;

/**
 * One instance can serve every effect button, because onClick tells the buttons apart by comparing
 * the clicked view against the static ef1 to ef19 references on MusicPlayer.
 */
public class EffectListener implements View.OnClickListener
{
	/**
	 * Raw sound resource chosen for slot 1 (op1). It keeps its value between clicks and is
	 * overwritten only by a branch that fills slot 1. The playback section reads it both for a
	 * first fill and for a gap refill driven by stop1. It holds 0 until the first such branch
	 * runs.
	 */
	private int 	effectID;
	/**
	 * Raw sound resource for slot 2 (op2), read when mediaPlayer2 is built, either on an in-order
	 * fill or on a stop2 refill.
	 */
	private int 	effectID2;
	/**
	 * Raw sound resource for slot 3 (op3), read when mediaPlayer3 is built, either on an in-order
	 * fill or on a stop3 refill.
	 */
	private int 	effectID3;
	/**
	 * Used as the Context for every MediaPlayer.create call and passed to showVolumeDialog, so it
	 * must be the running MusicPlayer instance.
	 */
	MusicPlayer 	musicPlayer;
	/**
	 * True after slot 1 is filled in order or refilled and its player started. A gap refill of
	 * slot 1 sets it false for the rest of that click, and the stop1 path sets it back to true. It
	 * is static, so its value carries over between listener instances and clicks.
	 */
	public static boolean one;
	/**
	 * Same role as one, for slot 2. The playback checks test it together with one and three to
	 * choose which player to build.
	 */
	public static boolean two;
	/**
	 * Same role as one, for slot 3. It is true only after a third in-order fill or a stop3 refill.
	 */
	public static boolean three;
	
	/**
	 * This does no other setup, so MusicPlayer's static views ef1 to ef19, op1 to op3 and myDialog
	 * must already be assigned before the first click arrives; onClick dereferences them without
	 * checks.
	 */
	EffectListener(MusicPlayer musicPlayer) {
		this.musicPlayer = musicPlayer;
	}
	
	/**
	 * Each click fills at most one slot, then runs one playback branch at most, then shows the
	 * volume dialog. When all three slots are VISIBLE, none of the selection branches matches: the
	 * icons and effect ids stay as they were.
	 */
	@Override
	public void onClick(View v) {
		
		
		// Closes the picker dialog before any slot is touched. It runs on every click, including
		// clicks that find no slot to fill.
		MusicPlayer.myDialog.cancel();
		
		// Piano button. The six branches are tested in order and only the first match runs. The
		// first three fill slots in the order 1, 2, 3 when every earlier slot is VISIBLE and every
		// later one is GONE, and set that slot's flag true. The last three fill a GONE slot that
		// sits beside a VISIBLE one, set that slot's flag false and raise MusicPlayer.stopN, which
		// steers the playback section to its refill path.
		if (v == MusicPlayer.ef1) {
			// Example on a fresh screen: all three slots are GONE, so op1 gets the piano icon,
			// effectID becomes piano_1 and one becomes true. With two and three false, playback
			// takes the one && !two && !three path and starts mediaPlayer1. Only VISIBLE and GONE
			// are tested, so a slot left INVISIBLE can make every in-order test fail.
			if (MusicPlayer.op1.getVisibility() == View.GONE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.pianoeffect);
				effectID = R.raw.piano_1;
				one = true;
				
			}else if (MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				// Second in-order fill. Setting two true makes playback take the one && two &&
				// !three path, which builds mediaPlayer2 from effectID2.
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.pianoeffect);
				effectID2 = R.raw.piano_1;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				// Third in-order fill. With all three flags true, playback builds mediaPlayer3
				// from effectID3.
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.pianoeffect);
				effectID3 = R.raw.piano_1;
				three = true;
			} 
			
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				// Gap refill of slot 1, reached when op1 is GONE but op2 or op3 still shows.
				// Clearing one makes all three in-order playback checks fail, because each of them
				// requires one, so control reaches the stop1 test.
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.pianoeffect);
				effectID = R.raw.piano_1;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				// Gap refill of slot 2, for example op1 VISIBLE, op2 GONE, op3 VISIBLE. Clearing
				// two makes both checks that need two fail. The stop2 path is still reached only
				// if the one && !two && !three check also fails, which needs three to be true or
				// one to be false.
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.pianoeffect);
				effectID2 = R.raw.piano_1;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				// Gap refill of slot 3. Clearing three stops the one && two && three check from
				// matching, so playback can fall through to the stop3 test.
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.pianoeffect);
				effectID3 = R.raw.piano_1;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 
			
			

		}

		// Guitar button, the same six-branch chain with the guitar icon and guitar_1 sound. Any
		// change to the slot rules has to be repeated in all nineteen blocks to keep them in step.
		if(v == MusicPlayer.ef2){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				// Example: piano tapped first, then guitar. Op1 is VISIBLE and the others are
				// GONE, so the second branch puts guitar in op2, sets effectID2 to guitar_1 and
				// sets two true. Playback then builds mediaPlayer2 and does not touch
				// mediaPlayer1.
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.guitar);
				effectID = R.raw.guitar_1;
				one = true;
				
			} 
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.guitar);
				effectID2 = R.raw.guitar_1;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.guitar);
				effectID3 = R.raw.guitar_1;
				three = true;
			} 
			
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.guitar);
				effectID = R.raw.guitar_1;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.guitar);
				effectID2 = R.raw.guitar_1;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.guitar);
				effectID3 = R.raw.guitar_1;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 
			
			

		}

		// Flute button. Here the icon and the sound share the name flute. A third in-order pick
		// here sets three and leads to mediaPlayer3.
		if(v == MusicPlayer.ef3){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.flute);
				effectID = R.raw.flute;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.flute);
				effectID2 = R.raw.flute;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.flute);
				effectID3 = R.raw.flute;
				three = true;
			} 
			
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.flute);
				effectID = R.raw.flute;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.flute);
				effectID2 = R.raw.flute;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.flute);
				effectID3 = R.raw.flute;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 

		}

		// Spa button. The icon flower is paired with the sound spa. Each block chooses its
		// drawable and raw resource independently, so the names need not match.
		if(v == MusicPlayer.ef4){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				// Each branch sets the icon before recording the sound id. The view change is
				// visible to the later branches of this same chain only in the sense that the
				// else-if has already ended the chain.
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.flower);
				effectID = R.raw.spa;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.flower);
				effectID2 = R.raw.spa;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.flower);
				effectID3 = R.raw.spa;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.flower);
				effectID = R.raw.spa;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.flower);
				effectID2 = R.raw.spa;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.flower);
				effectID3 = R.raw.spa;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 

		}

		// Stones button (icon stone, sound stones). Example gap case: op1 GONE, op2 VISIBLE, op3
		// GONE fails the first three tests and matches the fourth. Slot 1 gets the stone icon, one
		// is cleared and stop1 is raised.
		if(v == MusicPlayer.ef5){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.stone);
				effectID = R.raw.stones;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.stone);
				effectID2 = R.raw.stones;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.stone);
				effectID3 = R.raw.stones;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.stone);
				effectID = R.raw.stones;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.stone);
				effectID2 = R.raw.stones;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.stone);
				effectID3 = R.raw.stones;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 

		}

		// Bells button (icon bell, sound bells). Example: op1 VISIBLE, op2 GONE, op3 VISIBLE fails
		// the first four tests and matches the fifth, so op2 takes the bell icon and stop2 is
		// raised.
		if(v == MusicPlayer.ef6){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.bell);
				effectID = R.raw.bells;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.bell);
				effectID2 = R.raw.bells;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.bell);
				effectID3 = R.raw.bells;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.bell);
				effectID = R.raw.bells;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.bell);
				effectID2 = R.raw.bells;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.bell);
				effectID3 = R.raw.bells;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 

		}

		// Wind chimes button (icon chimes). If every slot is already VISIBLE, no branch here
		// matches: effectID, effectID2 and effectID3 keep the sounds they were given before.
		if(v == MusicPlayer.ef7){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.chimes);
				effectID = R.raw.wind_chimes;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.chimes);
				effectID2 = R.raw.wind_chimes;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.chimes);
				effectID3 = R.raw.wind_chimes;
				three = true;
			} 
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.chimes);
				effectID = R.raw.wind_chimes;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.chimes);
				effectID2 = R.raw.wind_chimes;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.chimes);
				effectID3 = R.raw.wind_chimes;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 

		}

		// Monks button (icon people). The button blocks are separate if statements rather than an
		// else-if chain, so every comparison is still evaluated after a match. Each one is a
		// reference check against a different static view.
		if(v == MusicPlayer.ef8){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.people);
				effectID = R.raw.monks;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.people);
				effectID2 = R.raw.monks;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.people);
				effectID3 = R.raw.monks;
				three = true;
			} 
			
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.people);
				effectID = R.raw.monks;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.people);
				effectID2 = R.raw.monks;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.people);
				effectID3 = R.raw.monks;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 

		}

		// Creek button (icon stream). A branch writes only its own slot's effect id, so the other
		// two slots keep the sounds recorded on earlier clicks. The refill paths rely on this.
		if(v == MusicPlayer.ef9){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.stream);
				effectID = R.raw.creek;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.stream);
				effectID2 = R.raw.creek;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.stream);
				effectID3 = R.raw.creek;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.stream);
				effectID = R.raw.creek;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.stream);
				effectID2 = R.raw.creek;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.stream);
				effectID3 = R.raw.creek;
				three = false;
				MusicPlayer.stop3 = true;
	
			}			

		}

		// Light rain button (icon raineffect, sound light_rain). Same six-branch chain. Only the
		// branch that fills a slot writes that slot's icon, id and flag.
		if(v == MusicPlayer.ef10){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.raineffect);
				effectID = R.raw.light_rain;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.raineffect);
				effectID2 = R.raw.light_rain;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.raineffect);
				effectID3 = R.raw.light_rain;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.raineffect);
				effectID = R.raw.light_rain;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.raineffect);
				effectID2 = R.raw.light_rain;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.raineffect);
				effectID3 = R.raw.light_rain;
				three = false;
				MusicPlayer.stop3 = true;
	
			}

		}

		// Rain-on-leaves button (icon rain2, sound rain_on_leaves). The in-order branches set a
		// flag true, while the gap branches set it false and raise the matching MusicPlayer.stopN.
		if(v == MusicPlayer.ef11){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.rain2);
				effectID = R.raw.rain_on_leaves;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.rain2);
				effectID2 = R.raw.rain_on_leaves;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.rain2);
				effectID3 = R.raw.rain_on_leaves;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.rain2);
				effectID = R.raw.rain_on_leaves;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.rain2);
				effectID2 = R.raw.rain_on_leaves;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.rain2);
				effectID3 = R.raw.rain_on_leaves;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 

		}

		// Thunder button (icon thunder, sound thunders). Slot selection depends only on the op
		// views' visibility at click time, not on which effect is already in a slot. The same
		// effect can therefore occupy more than one slot.
		if(v == MusicPlayer.ef12){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.thunder);
				effectID = R.raw.thunders;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.thunder);
				effectID2 = R.raw.thunders;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.thunder);
				effectID3 = R.raw.thunders;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.thunder);
				effectID = R.raw.thunders;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.thunder);
				effectID2 = R.raw.thunders;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.thunder);
				effectID3 = R.raw.thunders;
				three = false;
				MusicPlayer.stop3 = true;
	
			}

		}

		// Soft wind button (icon leaf, sound wind_soft). Same chain. A gap refill here reuses the
		// slot's existing MediaPlayer field, which the playback section overwrites.
		if(v == MusicPlayer.ef13){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.leaf);
				effectID = R.raw.wind_soft;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.leaf);
				effectID2 = R.raw.wind_soft;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.leaf);
				effectID3 = R.raw.wind_soft;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.leaf);
				effectID = R.raw.wind_soft;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.leaf);
				effectID2 = R.raw.wind_soft;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.leaf);
				effectID3 = R.raw.wind_soft;
				three = false;
				MusicPlayer.stop3 = true;
	
			}
			

		}

		// Fire button. The icon and sound both use the name fire. Same order of tests as the other
		// blocks.
		if(v == MusicPlayer.ef14){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.fire);
				effectID = R.raw.fire;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.fire);
				effectID2 = R.raw.fire;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.fire);
				effectID3 = R.raw.fire;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.fire);
				effectID = R.raw.fire;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.fire);
				effectID2 = R.raw.fire;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.fire);
				effectID3 = R.raw.fire;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 
			

		}

		// Distant wind button (icon wind, sound R.raw.wind_distatnt, named exactly as in the
		// resources). Same chain as the other blocks.
		if(v == MusicPlayer.ef15){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.wind);
				effectID = R.raw.wind_distatnt;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.wind);
				effectID2 = R.raw.wind_distatnt;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.wind);
				effectID3 = R.raw.wind_distatnt;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.wind);
				effectID = R.raw.wind_distatnt;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.wind);
				effectID2 = R.raw.wind_distatnt;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.wind);
				effectID3 = R.raw.wind_distatnt;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 

		}

		// Morning birds button (icon bird1, sound morning_birds). Same chain. Playback for
		// whichever slot it fills is decided after all button blocks have run.
		if(v == MusicPlayer.ef16){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.bird1);
				effectID = R.raw.morning_birds;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.bird1);
				effectID2 = R.raw.morning_birds;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.bird1);
				effectID3 = R.raw.morning_birds;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.bird1);
				effectID = R.raw.morning_birds;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.bird1);
				effectID2 = R.raw.morning_birds;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.bird1);
				effectID3 = R.raw.morning_birds;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 

		}

		// Birds button (icon bird2, sound birds). Same chain. It differs from the morning birds
		// block only in its resources.
		if(v == MusicPlayer.ef17){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.bird2);
				effectID = R.raw.birds;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.bird2);
				effectID2 = R.raw.birds;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.bird2);
				effectID3 = R.raw.birds;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.bird2);
				effectID = R.raw.birds;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.bird2);
				effectID2 = R.raw.birds;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.bird2);
				effectID3 = R.raw.birds;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 

		}

		// Crows button (icon crow, sound crows). Same chain. The flags it sets are read by the
		// playback section further down in this method.
		if(v == MusicPlayer.ef18){

			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.crow);
				effectID = R.raw.crows;
				one = true;
				
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.crow);
				effectID2 = R.raw.crows;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.crow);
				effectID3 = R.raw.crows;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.crow);
				effectID = R.raw.crows;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.crow);
				effectID2 = R.raw.crows;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.crow);
				effectID3 = R.raw.crows;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 

		}

		// Deer button. The icon and sound both use the name deer. This is the last button block;
		// what follows acts on the flags left by whichever block matched.
		if(v == MusicPlayer.ef19){
			if(MusicPlayer.op1.getVisibility() == View.GONE  && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.deer);
				effectID = R.raw.deer;
				one = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.GONE && MusicPlayer.op3.getVisibility() == View.GONE) {
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.deer);
				effectID2 = R.raw.deer;
				two = true;
			} else if(MusicPlayer.op1.getVisibility() == View.VISIBLE && MusicPlayer.op2.getVisibility() == View.VISIBLE && MusicPlayer.op3.getVisibility() == View.GONE){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.deer);
				effectID3 = R.raw.deer;
				three = true;
			}
			else if(MusicPlayer.op1.getVisibility() == View.GONE && ( MusicPlayer.op2.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op1.setVisibility(View.VISIBLE);
				MusicPlayer.op1.setImageResource(R.drawable.deer);
				effectID = R.raw.deer;
			one = false;
				MusicPlayer.stop1 = true;
	
			} else if(MusicPlayer.op2.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op3.getVisibility() == View.VISIBLE)){
				MusicPlayer.op2.setVisibility(View.VISIBLE);
				MusicPlayer.op2.setImageResource(R.drawable.deer);
				effectID2 = R.raw.deer;
				two = false;
				MusicPlayer.stop2 = true;
	
			}else if(MusicPlayer.op3.getVisibility() == View.GONE && ( MusicPlayer.op1.getVisibility() == View.VISIBLE || MusicPlayer.op2.getVisibility() == View.VISIBLE)){
				MusicPlayer.op3.setVisibility(View.VISIBLE);
				MusicPlayer.op3.setImageResource(R.drawable.deer);
				effectID3 = R.raw.deer;
				three = false;
				MusicPlayer.stop3 = true;
	
			} 


		}
		
		
		// Effects start at 50 on a logarithmic volume scale
		int v1;
		// The try wraps every player call and the dialog call. An IllegalStateException from
		// create, setLooping, setVolume or start skips all remaining steps, including
		// showVolumeDialog, and leaves the flags as the branches above set them.
		try {
			
			// The three in-order checks come first and mirror the fill branches: one alone means
			// slot 1, one with two means slot 2, and all three mean slot 3. A gap refill has just
			// cleared its slot's flag, which is what lets control reach the stopN tests below.
			if (one && !two && !three) {
				// The player is built from effectID, the sound recorded for slot 1 on this click,
				// with the activity as Context.
				MusicPlayer.mediaPlayer1 = MediaPlayer.create(musicPlayer, effectID);
				// Looping is set before start, so the clip restarts at its end instead of
				// finishing after one play.
				MusicPlayer.mediaPlayer1.setLooping(true);
				// Worked example: with v1 at 50, Math.log(50)/Math.log(100) is about 3.912/4.605,
				// or 0.849, so volume1 is about 0.151. The mapping runs from v1 = 0, giving 0.0,
				// to v1 = 99, giving 1.0. At v1 = 100, Math.log(0) is negative infinity.
				v1 = 50;
				final double log1=Math.log(100-v1)/Math.log(100);
				float volume1=(float)(1-log1);
				// The same scalar goes to the left and right channels, which keeps the effect
				// centred.
				MusicPlayer.mediaPlayer1.setVolume(volume1, volume1);
				MusicPlayer.mediaPlayer1.start();
			}else if (one && two && !three) {
				// Slot 2 just filled in order. The player uses effectID2, and mediaPlayer1 is left
				// untouched, so both can play together.
				MusicPlayer.mediaPlayer2 = MediaPlayer.create(musicPlayer, effectID2);
				MusicPlayer.mediaPlayer2.setLooping(true);
				v1 = 50;
				final double log1=Math.log(100-v1)/Math.log(100);
				float volume1=(float)(1-log1);
				MusicPlayer.mediaPlayer2.setVolume(volume1, volume1);
				MusicPlayer.mediaPlayer2.start();
			}else if (one && two && three) {
				// All three flags are true, so slot 3's player is built from effectID3 with the
				// same loop and volume steps.
				MusicPlayer.mediaPlayer3 = MediaPlayer.create(musicPlayer, effectID3);
				MusicPlayer.mediaPlayer3.setLooping(true);
				v1 = 50;
				final double log1=Math.log(100-v1)/Math.log(100);
				float volume1=(float)(1-log1);
				MusicPlayer.mediaPlayer3.setVolume(volume1, volume1);
				MusicPlayer.mediaPlayer3.start();
			}
			
			else if(MusicPlayer.stop1){
				
				// The refill runs only if mediaPlayer1 still references a player. If it is null,
				// nothing starts, one stays false and stop1 stays true for later clicks.
				if (MusicPlayer.mediaPlayer1 != null) {
					MusicPlayer.mediaPlayer1 = null;
					// Rebuilt from effectID, which the slot-1 gap branch set on this same click.
					MusicPlayer.mediaPlayer1 = MediaPlayer.create(musicPlayer, effectID);
					MusicPlayer.mediaPlayer1.setLooping(true);
					v1 = 50;
					final double log1=Math.log(100-v1)/Math.log(100);
					float volume1=(float)(1-log1);
					MusicPlayer.mediaPlayer1.setVolume(volume1, volume1);
					MusicPlayer.mediaPlayer1.start();
					// Restoring one and clearing stop1 lets later clicks see slot 1 as filled and
					// stops this refill path from running again. Example: refilling slot 1 while
					// two and three are true leaves all three flags true.
					one = true;
					MusicPlayer.stop1 = false;
				}
			}else if(MusicPlayer.stop2){
				// Reached only when stop1 is false, so if both stop1 and stop2 are raised, only
				// slot 1 is handled on this click. The null check on mediaPlayer2 gates the refill
				// in the same way.
				if (MusicPlayer.mediaPlayer2 != null) {
					MusicPlayer.mediaPlayer2 = null;
					MusicPlayer.mediaPlayer2 = MediaPlayer.create(musicPlayer, effectID2);
					MusicPlayer.mediaPlayer2.setLooping(true);
					v1 = 50;
					final double log1=Math.log(100-v1)/Math.log(100);
					float volume1=(float)(1-log1);
					MusicPlayer.mediaPlayer2.setVolume(volume1, volume1);
					MusicPlayer.mediaPlayer2.start();
					// Restores two and clears stop2, mirroring the slot-1 refill, so the in-order
					// checks see slot 2 as occupied again.
					two = true;
					MusicPlayer.stop2 = false;
				}
			}else if(MusicPlayer.stop3){
				// Last refill path, reached only when stop1 and stop2 are both false. It builds
				// mediaPlayer3 from effectID3 only if a previous mediaPlayer3 reference exists.
				if (MusicPlayer.mediaPlayer3 != null) {
					MusicPlayer.mediaPlayer3 = null;
					MusicPlayer.mediaPlayer3 = MediaPlayer.create(musicPlayer, effectID3);
					MusicPlayer.mediaPlayer3.setLooping(true);
					v1 = 50;
					final double log1=Math.log(100-v1)/Math.log(100);
					float volume1=(float)(1-log1);
					MusicPlayer.mediaPlayer3.setVolume(volume1, volume1);
					MusicPlayer.mediaPlayer3.start();
					// Restores three and clears stop3, so the flags again describe all filled
					// slots.
					three = true;
					MusicPlayer.stop3 = false;
				}
			}
		// Runs after every click that gets past the player calls, including clicks where no slot
		// branch or playback branch matched.
		MusicPlayer.showVolumeDialog(musicPlayer);			

		} catch (IllegalStateException e) {
			// Only the stack trace is printed. No flag or visibility change from this click is
			// undone, so the slot icon can show while its player never started.
			e.printStackTrace();
		}
		}

	

}
