/*
 * Draws each frame of the word game's board with libGDX, using one y-down orthographic camera
 * shared by a SpriteBatch for images and text and a ShapeRenderer for outlines and bars. The
 * constructor turns fixed layout numbers into drawing positions through the board's toGridX and
 * toGridY, builds three fonts from one TrueType file and measures glyph extents. render clears the
 * screen and draws the background, then picks a path from the letter image state and the mode.
 * Capture-letters play is handled inline; tactical play is handed to private draw helpers whose
 * call order sets what is painted over what. Rendering also changes state: it writes letter
 * positions, sizes, states and alpha, removes finished letters from the board's shrinking list,
 * clears lettersChanged and hands digit extents back to the board, locking shared lists and
 * letters while it does so.
 */
package com.selrara.ywam.layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.GameEndCondition;
import com.selrara.ywam.board.GameMode;
import com.selrara.ywam.board.LaunchTube;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.LetterGridLayout;
import com.selrara.ywam.board.LetterImageState;
import com.selrara.ywam.board.LetterState;
import com.selrara.ywam.board.LetterType;
import com.selrara.ywam.board.ShotConfig;
import com.selrara.ywam.board.TargetedPoint;
import com.selrara.ywam.board.TextureHolder;
import com.selrara.ywam.board.TileRow;
import com.selrara.ywam.board.TrayMode;
import com.selrara.ywam.board.TraySlot;
import com.selrara.ywam.board.Tube;
import com.selrara.ywam.board.TubeSet;
import com.selrara.ywam.board.Wobbler;
import com.selrara.ywam.playfield.Playfield;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance draws one board. It keeps the board, the playfield and positions worked out once in
 * the constructor, and each render call draws one frame.
 */
public final class BoardRenderer
{
	/**
	 * Supplies texture regions, coordinate conversion, letter lists and game state; all are read
	 * again on every frame.
	 */
	private GameBoard game;

	/**
	 * midX fixes the arrow column through centerX. width sets the background's extent and all
	 * three font sizes.
	 */
	public int midY;
	public int midX;
	public int width;
	public int height;

	private Playfield playfield;

	/**
	 * Chosen once by comparing the screen size with 1700 by 3200; see the constructor for the
	 * cases.
	 */
	private final float scaleX;
	private final float scaleY;

	private final int leftEdge;
	private final int topEdge;

	/**
	 * Board regions kept under local names: blankRegion fills the background, borderRegion draws
	 * every projectile and arrowRegion draws the arrows.
	 */
	private final TextureRegion blankRegion;
	private final TextureRegion borderRegion;
	private final TextureRegion arrowRegion;

	/**
	 * rulerRegion draws the two side panels, cursorRegion the touch and target markers, and
	 * cellRegion any empty or hidden letter cell.
	 */
	private final TextureRegion rulerRegion;
	private final TextureRegion cursorRegion;
	private final TextureRegion cellRegion;

	/**
	 * Copied from the board at construction and passed unchanged to every projectile draw.
	 */
	private final float shrinkWidth;
	private final float shrinkHeight;
	private final float glowOffset;
	private final float glowSize;

	/**
	 * Passed to both halves of a split letter tile.
	 */
	private final float letterScaleX;
	private final float letterScaleY;

	/**
	 * panelTopY is used as the x of both side panels, and panelMidY and panelLowY are their two y
	 * positions.
	 */
	private int panelTopY;
	private int panelMidY;
	private int panelLowY;
	
	private float panelW;
	private float panelH;
	
	private int cursorW;
	private int cursorH;

	/**
	 * y positions of the arrow rows, all drawn at the x in centerX.
	 */
	private int sideBarY;
	private int rowAY;
	private int rowBY;
	private int rowCY;

	private int markerW;
	private int markerH;
	
	/**
	 * Tube icon regions; the constructor sets B to E from the O regions and A, F, G and H from the
	 * P regions.
	 */
	private TextureRegion tubeRegionB;
	private TextureRegion tubeRegionA;
	
	private int slotW;
	private int slotH;
	
	/**
	 * Size of one letter tile; tiles are centred on a point by subtracting half of each value.
	 */
	private int tileW;
	private int tileH;

	/**
	 * Drawing positions of the tube icons. leftLabelY is used as an x, for the bottom-left pair.
	 */
	private int leftColX;
	private int rightColX;
	private int topRowY2;
	private int bottomRowY;
	private int leftLabelY;
	private int rightLabelX;
	private int leftLabelTop;
	private int leftLabelBottom;

	private TextureRegion tubeRegionC;
	private TextureRegion tubeRegionD;
	private TextureRegion tubeRegionE;
	private TextureRegion tubeRegionF;
	private TextureRegion tubeRegionG;
	private TextureRegion tubeRegionH;

	private final int centerX;
			
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private ShapeRenderer shapes;
	private BitmapFont fontLarge;
	private BitmapFont fontMagenta;
	private BitmapFont fontGreen;
	
	/**
	 * measureLayout sizes fresh letters in fontLarge. layoutMagenta measures the tube counters,
	 * which are drawn in fontGreen.
	 */
	private GlyphLayout measureLayout;
	private GlyphLayout layoutLarge;
	private GlyphLayout layoutMagenta;
	/**
	 * Largest uppercase letter and digit extents, truncated to whole pixels. measureUpperCase and
	 * measureDigits fill them.
	 */
	private int maxUpperWidth;
	private int maxUpperHeight;
	private int maxDigitHeight;
	private int maxDigitWidth;
	private FreeTypeFontGenerator generatorLarge;
	private FileHandle fontFileLarge;
	private FreeTypeFontGenerator generatorMagenta;
	private FileHandle fontFileMagenta;
	private FreeTypeFontGenerator generatorGreen;
	private FileHandle fontFileGreen;

	/**
	 * Letter list taken from the game state. It is kept between frames so that a release can lay
	 * the same list out again.
	 */
	private ArrayList<Letter> freshTiles;
	
	/**
	 * Reads the board's texture regions and conversions, so these must be ready before
	 * construction. The fonts are generated here, sized from w.
	 */
	public BoardRenderer(GameBoard game, int midX, int midY, int w, int h, Playfield playfield)
	{
		this.game = game;
		this.midY = midY;
		this.midX = midX;
		this.width = w;
		this.height = h;

		this.playfield = playfield;

		float scaleXTemp = 1.0f;
		float scaleYTemp = 1.0f;

		// A screen narrower than 1700, say 1080, uses the reciprocal of the board's factor; a
		// wider one uses the factor itself, and exactly 1700 keeps 1. The height is treated the
		// same way against 3200.
		if ( 1700 > w ) 	scaleXTemp = 1.0f / game.scaleX;
		else if ( 1700 < w ) 	scaleXTemp = game.scaleX;

		if ( 3200 > h ) 	scaleYTemp = 1.0f / game.scaleY;
		else if ( 3200 < h ) 	scaleYTemp = game.scaleY;

		this.scaleX = scaleXTemp;
		this.scaleY = scaleYTemp;

		// Both are later used as x positions for the tube counters: leftEdge is where
		// right-aligned counters end and topEdge is where the others start.
		this.leftEdge = game.toGridX(835);
		this.topEdge = game.toGridX(865);

		this.blankRegion = game.backgroundRegion;
		this.borderRegion = game.bookRegion;
		this.arrowRegion = game.sphereRegion;

		this.rulerRegion = game.barrelRegion;
		this.cursorRegion = game.targetRegion;
		this.cellRegion = game.unknownRegion;

		// Values taken from the board's edge fields, used as fixed draw arguments for projectiles
		// and split tiles.
		this.shrinkWidth = game.leftEdgeX;
		this.shrinkHeight = game.topEdgeY;

		this.glowOffset = game.toGridX(60);
		this.glowSize = game.toGridY(160);

		this.letterScaleX = game.rightEdgeX;
		this.letterScaleY = game.bottomEdgeY;

		// The panel and row values below are stored in virtual units and converted once to drawing
		// units.
		panelTopY = game.toGridX(820);
		panelMidY = game.toGridY(640);
		panelLowY = game.toGridY(2400);

		panelW = game.toGridX(60);
		panelH = game.toGridY(160);
		
		panelMidY = game.toGridY(640);
		panelLowY = game.toGridY(2400);

		cursorW = game.toGridX(64);
		cursorH = game.toGridY(64);

		sideBarY = game.toGridY(810);
		rowAY = game.toGridY(570);
		rowBY = game.toGridY(2325);
		rowCY = game.toGridY(2570);

		markerW = game.toGridX(80);
		markerH = game.toGridY(80);
		
		// The tube regions are read from the board's tm fields; the full set is assigned again
		// further down.
		tubeRegionA = game.tm1PRegion;
		tubeRegionB = game.tm1ORegion;

		slotW = game.toGridX(80);
		slotH = game.toGridY(80);
		
		tileW = game.toGridX(60);
		tileH = game.toGridY(60);

		leftColX = game.toGridX(40);
		rightColX = game.toGridX(1580);
		topRowY2 = game.toGridY(320);		
		bottomRowY = game.toGridY(420);
		leftLabelY = game.toGridX(40);
		rightLabelX = game.toGridX(1580);
		leftLabelTop = game.toGridY(2950);
		leftLabelBottom = game.toGridY(3050);
		
		tubeRegionB = game.tm1ORegion;
		tubeRegionC = game.tm2ORegion;
		tubeRegionD = game.tm3ORegion;
		tubeRegionE = game.tm4ORegion;
		
		tubeRegionA = game.tm1PRegion;
		tubeRegionF = game.tm2PRegion;
		tubeRegionG = game.tm3PRegion;
		tubeRegionH = game.tm4PRegion;

		// Left x that centres an arrow of width cursorW on midX; with cursorW at 64 the arrow
		// starts 32 pixels left of midX.
		this.centerX = (midX - (cursorW / 2));

		// An 85-unit margin on each side of a 1700-wide board.
		marginX = 85;
		marginY = 85;

		// 1700 minus twice 85 gives an inner width of 1530, so tileStep comes out at 306.
		boardInnerW = 1700 - marginX * 2;
		boardInnerH = 1700 - marginY * 2;

		// One column is a fifth of the inner board width
		tileStep = (int)(boardInnerW / 5.0f);

		// Each fresh-letter box is 200 units tall; boxW and boxH hold the same box in drawing
		// units for centring text.
		rowLimit = 200;

		boxW = game.toGridX(tileStep);
		boxH = game.toGridY(rowLimit);

		// The fresh row's y is read once here, so any later change in the playfield has no effect
		// on this renderer.
		topRowY = playfield.getFreshRowY();

		// With y pointing down, each font is generated with flip set so that its text stands
		// upright.
		camera = new OrthographicCamera();
		camera.setToOrtho(true, w, h);
		
		batch = new SpriteBatch();
		// The batch and the shape renderer share this projection and use the same coordinates.
		batch.setProjectionMatrix(camera.combined);
		
		shapes = new ShapeRenderer();
		shapes.projectionMatrix.set(camera.combined);
		shapes.autoShapeType = true;
		
		measureLayout = new GlyphLayout();
		
		fontFileLarge = Gdx.files.internal("fonts/calibri.ttf");
		generatorLarge = new FreeTypeFontGenerator(fontFileLarge);
		FreeTypeFontParameter parameterLarge = new FreeTypeFontParameter();
		// Large letters are an eleventh of the screen width: 1080 pixels wide gives size 98. The
		// other two fonts use integer division by 25, giving 43.
		parameterLarge.size = (int)(this.width / 11.0f);
		parameterLarge.flip = true;
		fontLarge = generatorLarge.generateFont(parameterLarge);
		fontLarge.setColor(Color.WHITE);
		// The generator can be disposed at once, because the generated font keeps its own glyph
		// texture.
		generatorLarge.dispose();
		
		layoutLarge = new GlyphLayout();
		
		fontFileMagenta = Gdx.files.internal("fonts/calibri.ttf");
		generatorMagenta = new FreeTypeFontGenerator(fontFileMagenta);
		FreeTypeFontParameter parameterMagenta = new FreeTypeFontParameter();
		parameterMagenta.size = width / 25;
		parameterMagenta.flip = true;
		fontMagenta = generatorMagenta.generateFont(parameterMagenta);
		fontMagenta.setColor(1.0f, 0.0f, 1.0f, 1.0f);
		generatorMagenta.dispose();
		
		layoutMagenta = new GlyphLayout();
		
		fontFileGreen = Gdx.files.internal("fonts/calibri.ttf");
		generatorGreen = new FreeTypeFontGenerator(fontFileGreen);
		FreeTypeFontParameter parameterGreen = new FreeTypeFontParameter();
		parameterGreen.size = width / 25;
		parameterGreen.flip = true;
		fontGreen = generatorGreen.generateFont(parameterGreen);
		fontGreen.setColor(0.5f, 1.0f, 1.0f, 1.0f);
		generatorGreen.dispose();
		
		// Both measurements need the fonts built above, so they run last.
		measureUpperCase();
		measureDigits();
	}

	/**
	 * Draws one frame. Apart from the background, only the five image states listed below draw
	 * anything, and only the capture-letters and tactical modes have content.
	 */
	public void render(GameMode mode)
	{
		// Clear board
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		// Clears to opaque black before anything is drawn.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();

		// Background
		batch.draw(this.blankRegion, 0, 0, this.width, this.height);

		// The background goes in its own batch pass, so everything that follows is drawn over it.
		batch.end();

		switch(game.imageState)
		{
			case LetterImageState.imageHeld:
			case LetterImageState.imageNotYetHeld:
			case LetterImageState.imagePlaced:
			case LetterImageState.imageDragged:
			case LetterImageState.imageReleased:
				
				switch(mode)
				{
					case captureLettersMode:
					{
						if (game.gameState != null)
						{
							// The tile list is picked up only while no image is held yet; a
							// released image reuses the list kept from before.
							if ( game.imageState == LetterImageState.imageNotYetHeld )
							{
								freshTiles = game.gameState.tiles;
							}
							
							// lay out tiles if they are new
							
							if (
								   game.imageState == LetterImageState.imageNotYetHeld
								|| game.imageState == LetterImageState.imageReleased
								
								)
							{
								if ( freshTiles != null )
								{
									if (freshTiles.size() > 0)
									{
										// The list stays locked for the whole pass, including the
										// tray and candidate rows.
										synchronized (freshTiles)
										{
											// Boxes start at the 85-unit margin and step by 306,
											// so five entries begin at 85, 391, 697, 1003 and
											// 1309.
											int startingX = marginX;
											int startingY = topRowY;
											
											for (Letter letter : freshTiles)
											{
												if ( letter != null )
												{
													// Only freshly generated letters are measured and
													// placed. Moving them to freshTappable means the
													// next pass just draws them.
													if ( letter.state == LetterState.freshlyGenerated )
													{
														measureLayout.setText(fontLarge, letter.letter);

														float strW = measureLayout.width;
														float strH = measureLayout.height;
														
														letter.textWidth = (int)strW;
														letter.textHeight = (int)strH;
														
														// The touch area is 10 percent bigger than the text:
														// text 100 wide gets a 110-wide touch area.
														letter.touchWidth = letter.textWidth * 1.1f;
														letter.touchHeight = letter.textHeight * 1.1f;
														
														// Half the spare box space on each side centres the
														// text: a 306-wide box holding 100-wide text leaves
														// 103 on each side. The result is converted back to
														// virtual units because homeX and homeY are virtual.
														float spaceX = boxW - strW;
														float spaceY = boxH - strH;
														
														spaceX *= 0.5f;
														spaceY *= 0.5f;
														
														int spacerX = game.toScreenX( (int)spaceX );
														int spacerY = game.toScreenY( (int)spaceY );
														
														strW *= 0.5f;
														strH *= 0.5f;
														
														int halfW = game.toScreenX( (int)strW );
														int halfH = game.toScreenY( (int)strH );
														
														int left = startingX + spacerX;
														int top = startingY + spacerY;
														
														letter.homeX = left;
														letter.homeY = top;
														
														// The slot point is the centre of the text: its home
														// corner plus half the text size.
														letter.slotX = left + halfW;
														letter.slotY = top + halfH;
														
														letter.state = LetterState.freshTappable;
													}

													// Every non-null letter, new or not, is drawn at its
													// home position in its own colour.
													int x = game.toGridX( (int)letter.homeX );
													int y = game.toGridY( (int)letter.homeY );

													fontLarge.setColor(letter.red, letter.green, letter.blue, letter.alpha);

													batch.begin();
													fontLarge.draw( batch, letter.letter, x, y);
													batch.end();
												}

												// A box outline is drawn for every entry, null or
												// not.
												shapes.begin( ShapeRenderer.ShapeType.Line);
												
												shapes.setColor(0.0f, 255.0f);

												int x = game.toGridX( startingX );
												int y = game.toGridY( startingY );
												
												int w = game.toGridX( tileStep );
												int h = game.toGridY( rowLimit );

												shapes.line( x, y, w, h);

												shapes.end();
												
												// The letter gets the box's drawing origin together
												// with the converted box width and height.
												if ( letter != null )
												{
													letter.setBounds(x, y, w, h);
												}
												
												// The step also happens for null entries, so each
												// box keeps the column of its list index.
												startingX += tileStep;
											}

											// The tray and the word row are drawn once a frame, after the fresh letters, and
											// the word-row letters move one step a frame.
											LetterGridLayout letterGridLayout = game.letterGridLayout;

											// Each tray slot is linked by a line to the tray's
											// anchor, and its letter, if any, is drawn at its
											// home.
											for ( TraySlot traySlot : letterGridLayout.tiles )
											{
												int slotX = game.toGridX( traySlot.originX );
												int slotY = game.toGridY( traySlot.originY );

												int anchorX = game.toGridX( letterGridLayout.startX );
												int anchorY = game.toGridY( letterGridLayout.offsetY );
												
												ShapeRenderer shapes = this.shapes;
												
												shapes.begin( ShapeRenderer.ShapeType.Line);
												
												shapes.setColor(255.0f, 0.0f);
												
												shapes.line( slotX, slotY, anchorX, anchorY);
												
												shapes.end();
												
												Letter slotted = traySlot.getLetter();
												
												if ( slotted != null )
												{
													int posX = game.toGridX( (int)slotted.homeX );
													int posY = game.toGridY( (int)slotted.homeY );

													batch.begin();

													fontLarge.setColor(slotted.red, slotted.green, slotted.blue, slotted.alpha);
													fontLarge.draw(batch, slotted.letter, posX, posY);

													batch.end();
												}
											}

											// Candidate-row letters are drawn where they are and
											// then moved one step toward their slot centre.
											TileRow candidateArea = game.tileRow;

											shapes.begin( ShapeRenderer.ShapeType.Line);

											shapes.setColor(0.0f, 255.0f);

											for ( TraySlot traySlot : candidateArea.tiles )
											{
												shapes.line( game.toGridX( traySlot.originX ), game.toGridY( traySlot.originY ),
														game.toGridX( candidateArea.startX ), game.toGridY( candidateArea.offsetY ) );

												Letter candidate = traySlot.getLetter();

												if ( candidate != null )
												{
													synchronized ( candidate )
													{
														int posX = game.toGridX( (int)candidate.homeX );
														int posY = game.toGridY( (int)candidate.homeY );

														int targetX = game.toGridX( traySlot.slotPlayfieldCentreX );
														int targetY = game.toGridY( traySlot.slotPlayfieldCentreY );

														Vector2 target = new Vector2( targetX, targetY );
														Vector2 current = new Vector2( posX, posY );

														// The step is a unit vector toward the target,
														// scaled to 10. A target 30 right and 40 down gives
														// a step of 6 and 8; a letter already on its target
														// gives a zero vector, so it stays put.
														Vector2 step = new Vector2().set( target ).sub( current ).nor();

														step.scl( 10.0f );

														batch.begin();

														fontLarge.setColor(candidate.red, candidate.green, candidate.blue, candidate.alpha);
														fontLarge.draw(batch, candidate.letter, posX, posY);

														batch.end();

														// Movement stops only when the letter's state is
														// inCandidateWordLandingArea, a state this class
														// does not set.
														if ( candidate.state != LetterState.inCandidateWordLandingArea )
														{
															candidate.homeX += step.x;
															candidate.homeY += step.y;
														}
													}
												}
											}

											shapes.end();
										}
										
										// Cleared after any pass over a non-empty list, even one
										// that placed no fresh letters.
										game.lettersChanged = false;
									}
								}
							}
						}
						
						// letters who have been bopped
						// shrink off the screen
						
						ArrayList<Letter> bopped = game.shrinkingRockets;
						
						// Letters to remove are gathered first, because removing from the list
						// inside its own for-each loop would throw
						// ConcurrentModificationException.
						ArrayList<Letter> poppedLetters = new ArrayList<Letter>();
						
						if ( bopped != null )
						{
							synchronized( bopped )
							{
								for (Letter letter : bopped)
								{
									if ( letter != null )
									{
										if ( letter.state == LetterState.shrinking )
										{
											// The letter fades by decayRate each frame: from alpha
											// 1.0 at rate 0.25 it reaches 0 after four frames,
											// turns dead and is still drawn once at zero alpha.
											letter.alpha -= letter.decayRate;
											
											if ( letter.alpha <= 0 )
											{
												letter.alpha = 0;
												letter.state = LetterState.dead;
											}
											
											batch.begin();
	
											fontLarge.setColor(letter.red, letter.green, letter.blue, letter.alpha);
											
											int ax = game.toGridX( (int)letter.homeX );
											int ay = game.toGridY( (int)letter.homeY );
											
											fontLarge.draw(batch, letter.letter, ax, ay);

											batch.end();
										}
										else
										{
											// Any letter no longer shrinking, dead ones included,
											// is dropped from the list; null entries are left in
											// place.
											poppedLetters.add( letter );
										}
									}
								}
								
								// Remove shrunken letters from on-screen popped list
								
								for ( Letter letter : poppedLetters )
								{
									bopped.remove( letter );
								}
							}
						}
						
						poppedLetters.clear();
						
						break;
					}
						
					case tacticalMode:
					{
						// Drawing order is what makes later items sit on top: bars and projectiles
						// first, then tube icons and word panels, then rockets, arrows and the
						// cursor last.
						drawFilledMarkers();

						drawFilledBoxes();

						// The opponent's projectiles come from the aux launcher against the AI and
						// from the remote launcher in multiplayer.
						switch( game.endCondition )
						{
						case ai :
							{
								drawPrimaryTiles();
								
								break;
							}

						case multiPlayerTacticalGame:
							{
								drawSecondaryTiles();
								
								break;
							}
						default:
							break;
						}

						drawLandingTiles();
						batch.begin();
						// The four corner tube icons at the top are drawn in every tactical frame.
						batch.draw( tubeRegionB, leftColX, topRowY2, slotW, slotH);
						batch.draw( tubeRegionC, leftColX, bottomRowY, slotW, slotH );
						batch.draw( tubeRegionD, rightColX, topRowY2, slotW, slotH );
						batch.draw( tubeRegionE, rightColX, bottomRowY, slotW, slotH );

						batch.draw( tubeRegionA, leftLabelY, leftLabelTop, slotW, slotH );
						batch.draw( tubeRegionF, leftLabelY, leftLabelBottom, slotW, slotH );

						// The bottom-right pair appears only when the game uses four tubes.
						if ( game.usesFourTubes() )
						{
							batch.draw( tubeRegionG, rightLabelX, leftLabelTop, slotW, slotH );
							batch.draw( tubeRegionH, rightLabelX, leftLabelBottom, slotW, slotH );
						}

						batch.end();

						// With letters shown, opponent panels get their counter and word letters;
						// otherwise each opponent tube shows ten empty cells.
						if ( game.showsLetters() )
						{
							GameEndCondition tacticalGameType = game.endCondition;

							switch ( tacticalGameType )
							{
								case ai:
									drawSlotGroup( game.auxLauncher.tubes, true );
									
									break;

								case multiPlayerTacticalGame:
									drawSlotGroup( game.remoteLauncher.tubes, true );

									break;

								default:
									break;
							}
						}
						else
						{
							GameEndCondition tacticalGameType = game.endCondition;

							switch ( tacticalGameType )
							{
								case ai:
									drawSlotGroup( game.auxLauncher.tubes, false );
									
									break;

								case multiPlayerTacticalGame:
									drawSlotGroup( game.remoteLauncher.tubes, false );

									break;

								default:
									break;
							}
						}

						// The local player's panels always show counters and letters. Tubes 3 and
						// 4 are added only in four-tube games.
						switch( game.endCondition )
						{
						case ai:
						case multiPlayerTacticalGame:
						{
							TubeSet set = game.localLauncher.tubes;
							
							drawWordPanel( set.tube1, true );
							drawWordPanel( set.tube2, true );

							if ( game.usesFourTubes() )
							{
								drawWordPanel( set.tube3, true );
								drawWordPanel( set.tube4, true );
							}
							
							break;
						}
						
						default:
							break;
						}

						// Colliding letters
						
						drawCollidingTiles();

						// After the remote rockets, the local rockets are drawn against the AI and
						// the active rockets in multiplayer.
						switch( game.endCondition )
						{
							case ai:
							{
								drawShatteredTiles();
								break;
							}

						case multiPlayerTacticalGame:
							{

								drawTrailTiles();
								
								break;
							}
						default:
							break;
						}

						batch.begin();

						// Four arrows share the centred column, and two side panels are drawn at
						// the same x with different y.
						batch.draw(arrowRegion, centerX, rowAY, cursorW, cursorH);
						batch.draw(rulerRegion, panelTopY, panelMidY, panelW, panelH);
						batch.draw(arrowRegion, centerX, rowBY, cursorW, cursorH);
						batch.draw(arrowRegion, centerX, sideBarY, cursorW, cursorH);
						batch.draw(rulerRegion, panelTopY, panelLowY, panelW, panelH);
						
						batch.draw(arrowRegion, centerX, rowCY, cursorW, cursorH);

						batch.end();

						// Tactical cursor

						switch( game.mode )
						{
							// The cursor needs the board's own mode to be tactical as well as the
							// mode passed in.
							case tacticalMode:
							{
								batch.begin();

								int x = game.touchX;
								int y = game.touchY;

								// The touch point is moved by half the marker size, so the marker
								// is centred on the touch: with an 80-wide marker, by 40.
								x -= markerW / 2;
								y -= markerH / 2;

								batch.draw(cursorRegion, x, y, markerW, markerH);

								TargetedPoint secondaryPoint = game.target;

								// A second marker, centred the same way, shows the current target
								// when there is one.
								if ( secondaryPoint != null )
								{
									int x2 = secondaryPoint.playfieldX;
									int y2 = secondaryPoint.playfieldY;

									x2 -= markerW / 2;
									y2 -= markerH / 2;

									batch.draw(cursorRegion, x2, y2, markerW, markerH);
								}

								batch.end();

								break;
							}
							default:
								break;
						}

						break;
					}

					default:
					{
						break;
					}
				}

				break;

			default:
				break;
		}
	}

	/**
	 * Draws the opponent's projectile power bars, and only while the playfield shows opponent book
	 * levels.
	 */
	private void drawFilledBoxes()
	{
		if ( playfield.showsOpponentBookLevels() )
		{
			// Filled boxes
			
			shapes.begin( ShapeRenderer.ShapeType.Filled);
			
			ArrayList<Wobbler> boxes = null;
			
			switch ( game.endCondition )
			{
				case ai:
					boxes = game.auxLauncher.projectiles;
					break;

				case multiPlayerTacticalGame:
					boxes = game.remoteLauncher.projectiles;
					break;

				default:
					break;
			}
			
			for ( Wobbler wobbler : boxes )
			{
				if ( wobbler != null )
				{
					int h = wobbler.originY;

					int x = wobbler.originX;

					int offsetMax = 84;
					// This works out to spinScale times 7, so a spinScale of 5 gives a 35-unit
					// bar.
					int lineH = offsetMax - ( offsetMax - wobbler.spinScale * 7 );

					int width = 15;

					int lineW = game.toGridX( width );
					int lineHeight = game.toGridY( lineH );
					int lineX = game.toGridX( x + ( width + 8 ) );
					// The top edge is fixed 180 units below the projectile, and the bar grows
					// downward as spinScale rises.
					int lineY = game.toGridY( h + 160 + 20 );

					shapes.setColor( Color.GREEN);

					shapes.rect( lineX, lineY, lineW, lineHeight);
				}

			}

			shapes.end();
		}
	}

	/**
	 * Draws all four tubes of the set, whatever the tube count of the game.
	 */
	private void drawSlotGroup( TubeSet set, boolean isPlayer1 )
	{
		drawWordPanel( set.tube1, isPlayer1 );
		drawWordPanel( set.tube2, isPlayer1 );
		drawWordPanel( set.tube3, isPlayer1 );
		drawWordPanel( set.tube4, isPlayer1 );
	}

	/**
	 * Draws the remote projectiles. Position and rotation are read under the projectile's lock, so
	 * they belong to the same moment.
	 */
	private void drawSecondaryTiles()
	{
		batch.begin();

		GameBoard tacticalground = game;
		
		for ( Wobbler wobbler : game.remoteLauncher.projectiles )
		{
			if ( wobbler != null )
			{
				int x = 0;
				int y = 0;
				
				float radians = 0.0f;

				synchronized ( wobbler )
				{
					x = tacticalground.toGridX( wobbler.originX );
					y = tacticalground.toGridY( wobbler.originY );

					radians = wobbler.rotation;
				}

				float scaleX = this.shrinkWidth;
				float scaleY = this.shrinkHeight;

				float glowX = this.glowOffset;
				float glowY = this.glowSize;

				batch.draw(borderRegion, x, y, scaleX, scaleY, glowX, glowY, radians);
			}
		}

		batch.end();
	}

	/**
	 * Draws the local player's projectiles, flipped vertically compared with the opponent's.
	 */
	private void drawLandingTiles()
	{
		batch.begin();

		GameBoard tacticalground = game;

		// region is the same object as borderRegion, so the flip affects every other draw of it;
		// flipping back afterwards restores it for the primary and secondary helpers.
		TextureRegion region = borderRegion;
		
		// Vertical flip
		
		region.flip(false, true);
		
		for ( Wobbler wobbler : game.localLauncher.projectiles )
		{
			if ( wobbler != null )
			{
				int wx = wobbler.originX;
				int wy = wobbler.originY;

				int x = tacticalground.toGridX( wx );
				int y = tacticalground.toGridY( wy );

				float scaleX = this.shrinkWidth;
				float scaleY = this.shrinkHeight;

				float glowX = this.glowOffset;
				float glowY = this.glowSize;

				float angle = wobbler.rotation;
				
				batch.draw(region, x, y, scaleX, scaleY, glowX, glowY, angle);
			}
		}

		batch.end();
		
		// Flip back
		
		region.flip(false, true);
	}

	/**
	 * Draws the local projectiles' power bars from one filled-shape pass.
	 */
	private void drawFilledMarkers()
	{
		// Filled bars

		shapes.begin( ShapeRenderer.ShapeType.Filled );

		for ( Wobbler wobbler : game.localLauncher.projectiles )
		{
			if ( wobbler != null )
			{
				int h = wobbler.originY;

				int x = wobbler.originX;

				int offsetMax = 84;
				// The bar height is 84 minus offset, which is spinScale times 7: spinScale 12
				// gives the full 84 and spinScale 0 gives no bar.
				int offset = offsetMax - wobbler.spinScale * 7;

				int width = 15;

				int lineW = game.toGridX( width );
				int lineHeight = game.toGridY( offsetMax - offset );
				int lineX = game.toGridX( x + ( width + 8 ) );
				// The top moves up as the height grows, so the bottom edge stays fixed 20 units
				// above the projectile's origin.
				int lineY = game.toGridY( offset + ( h - 20 - offsetMax ) );

				shapes.setColor( Color.GREEN);

				shapes.rect( lineX, lineY, lineW, lineHeight);
			}

		}

		shapes.end();
	}

	/**
	 * Draws the AI opponent's projectiles, unflipped and without locking each projectile.
	 */
	private void drawPrimaryTiles()
	{
		batch.begin();

		GameBoard tacticalground = game;

		for ( Wobbler wobbler : game.auxLauncher.projectiles )
		{
			if ( wobbler != null )
			{
				int x = tacticalground.toGridX( wobbler.originX );
				int y = tacticalground.toGridY( wobbler.originY );

				float scaleX = this.shrinkWidth;
				float scaleY = this.shrinkHeight;

				float glowX = this.glowOffset;
				float glowY = this.glowSize;

				float f = wobbler.rotation;

				batch.draw(borderRegion, x, y, scaleX, scaleY, glowX, glowY, f);
			}
		}

		batch.end();
	}

	/**
	 * Draws the remote rockets as tiles. The list is locked, then each letter, while its fields
	 * are read.
	 */
	private void drawCollidingTiles()
	{
		ArrayList<Letter> rockets = game.remoteRockets;

		synchronized ( rockets )
		{
			for (Letter letter : rockets)
			{
				if ( letter != null )
				{
					synchronized ( letter )
					{
						TextureHolder texture1 = letter.shadowTexture;
						TextureHolder texture2 = letter.highlightTexture;

						TextureRegion tex1 = texture1.textureRegion;
						TextureRegion tex2 = texture2.textureRegion;

						// Letters that have hit a book are skipped entirely.
						if ( letter.state != LetterState.collidedWithBook )
						{
							int x = game.toGridX( letter.slotX );
							int y = game.toGridY( letter.slotY );

							Color nextColor = batch.getColor();

							batch.setColor( nextColor.r, nextColor.g, nextColor.b );

							batch.begin();

							if ( letter.state != LetterState.shattered )
							{
								// A whole tile is centred on the letter's slot point.
								batch.draw( letter.glyphTexture.textureRegion, x - tileW / 2, y - tileH / 2, tileW, tileH );
							}
							else if ( letter.state == LetterState.shattered )
							{
								// Pop a shard out to the left and right

								float cleft = letter.leftAngle;
								float cright = letter.rightAngle;

								// Both halves move the same converted bounceOffset sideways, the
								// shadow half to the left and the highlight half to the right,
								// each drawn with its own angle.
								int xoffset = game.toGridX( letter.bounceOffset );
								int yoffset = game.toGridX( letter.bounceOffset );

								batch.draw( tex1, x - tileW / 2 - xoffset, y - tileH / 2, letterScaleX, letterScaleY, tileW, tileH, cleft );

								batch.draw( tex2, x - tileW / 2 + yoffset, y - tileH / 2, letterScaleX, letterScaleY, tileW, tileH, cright );
							}

							batch.end();

							Wobbler wobbler = letter.wobbler;
							TargetedPoint secondaryPoint = letter.secondPoint;
						}
					}
				}
			}
		}
	}

	/**
	 * Draws the active rockets in multiplayer, locking the list and then each rocket.
	 */
	private void drawTrailTiles()
	{
		List< Letter > rockets = game.activeRockets;

		boolean usesPlayerPickedTexture = game.showsLetters();

		synchronized ( rockets )
		{
			for ( Letter rocket : rockets != null ? rockets : Collections.< Letter > emptyList())
			{
				if ( rocket != null )
				{
					synchronized ( rocket )
					{
						int x = game.toGridX( rocket.slotX );
						int y = game.toGridY( rocket.slotY );

						Color nextColor = batch.getColor();

						batch.setColor( nextColor.r, nextColor.g, nextColor.b );

						batch.begin();

						if ( rocket.state != LetterState.shattered )
						{
							// With letters hidden, an intact rocket shows the blank cell instead
							// of its glyph.
							if ( usesPlayerPickedTexture )
							{
								batch.draw( rocket.glyphTexture.textureRegion, x - tileW / 2, y - tileH / 2, tileW, tileH );
							}
							else
							{
								batch.draw( cellRegion, x - tileW / 2, y - tileH / 2, tileW, tileH );
							}
						}
						else if ( rocket.state == LetterState.shattered )
						{
							float cleft = rocket.leftAngle;
							float cright = rocket.rightAngle;

							int xoffset = game.toGridX( rocket.bounceOffset );
							int yoffset = game.toGridX( rocket.bounceOffset );

							// Pop out to the left and right of the central axis

							batch.draw( rocket.shadowTexture.textureRegion, x - tileW / 2 - yoffset, y - tileH / 2, letterScaleX, letterScaleY, tileW, tileH, cleft );

							batch.draw( rocket.highlightTexture.textureRegion, x - tileW / 2 + xoffset, y - tileH / 2, letterScaleX, letterScaleY, tileW, tileH, cright );
						}

						batch.end();
					}
				}
			}
		}
	}

	/**
	 * Draws the local rockets against the AI, in the same way as the trail helper but without
	 * per-rocket locks.
	 */
	private void drawShatteredTiles()
	{
		ArrayList<Letter> rockets = game.localRockets;
		
		boolean usesPlayerPickedTexture = game.showsLetters();

		synchronized ( rockets )
		{
			for ( Letter rocket : rockets )
			{
				// Entries must be non-null.
				int x = game.toGridX( rocket.slotX );
				int y = game.toGridY( rocket.slotY );

				Color nextColor = batch.getColor();

				batch.setColor( nextColor.r, nextColor.g, nextColor.b );

				batch.begin();

				if ( rocket.state != LetterState.shattered )
				{
					if ( usesPlayerPickedTexture )
					{
						batch.draw( rocket.glyphTexture.textureRegion, x - tileW / 2, y - tileH / 2, tileW, tileH );
					}
					else
					{
						batch.draw( cellRegion, x - tileW / 2, y - tileH / 2, tileW, tileH );
					}
				}
				else if ( rocket.state == LetterState.shattered )
				{
					float cleft = rocket.leftAngle;
					float cright = rocket.rightAngle;

					int xoffset = game.toGridX( rocket.bounceOffset );
					int yoffset = game.toGridX( rocket.bounceOffset );

					// Pop out to the left and right of the central axis

					batch.draw( rocket.shadowTexture.textureRegion, x - tileW / 2 - yoffset, y - tileH / 2, letterScaleX, letterScaleY, tileW, tileH, cleft );

					batch.draw( rocket.highlightTexture.textureRegion, x - tileW / 2 + xoffset, y - tileH / 2, letterScaleX, letterScaleY, tileW, tileH, cright );
				}

				batch.end();
			}
		}
	}

	/**
	 * The flag picks what is drawn: false gives ten empty cells, and true gives the tube's counter
	 * and, when it has a current word, its letters.
	 */
	private void drawWordPanel( LaunchTube book, boolean isPlayer1 )
	{
		if ( !isPlayer1 )
		{
			// Empty slots

			batch.begin();

			// right holds the row's y, and left moves along x.
			int xFull = game.toGridX( book.baseX );
			int yFull = game.toGridY( book.baseY );

			int left = xFull;
			int right = yFull;

			int slots = 10;

			int slotAdvance = game.toGridX( book.spacing );

			// Left-to-right tubes lay cells out rightward from the base; every other orientation
			// lays them out leftward.
			if ( book.orientation == TrayMode.LEFT_TO_RIGHT )
			{
				for ( int i = 0; i < slots; i++ )
				{
					batch.draw( cellRegion, left, right, tileW, tileH );

					left += slotAdvance;
				}
			}
			else
			{
				while ( slots > 0 )
				{
					batch.draw( cellRegion, left, right, tileW, tileH );

					slots--;

					left -= slotAdvance;
				}
			}

			batch.end();
		}
		else
		{
			synchronized( book )
			{
				BoldWord hint = book.getCurrentWord();

				ShotConfig config = book.wordPath;

				// The counter shows the word path's delay, or 0 when the tube has no word path.
				int incomingCount = 0;

				if ( config != null )
				{
					incomingCount = config.delay;
				}

				Tube tube = book.tubeType;
				int wordBank = book.tier;

				String str = String.valueOf( incomingCount );

				layoutMagenta.setText(fontGreen, str);

				float strW = layoutMagenta.width;

				// Right-aligned to the left edge
				int rightAlignedX = (int)( leftEdge - strW );
				// Tubes 3 and 4 keep topEdge as their x; tubes 1 and 2 switch to the right-aligned
				// x.
				int textX = topEdge;
				int textY = 0;

				// Each matched tube leaves the labelled block early and keeps its position. Any
				// other tier or tube falls through to reset x, with y still at 0.
				counterPosition:
				{
					switch ( wordBank )
					{
						case LetterType.opponent:
						case LetterType.remoteOpponent:
						{
							// Opponent counters are placed only while letters are shown.
							if ( game.showsLetters() )
							{
								switch( tube )
								{
								case tube_1:
									textY = game.toGridY( 340 );
									textX = rightAlignedX;
									break counterPosition;
								case tube_2:
									textY = game.toGridY( 440 );
									textX = rightAlignedX;
									break counterPosition;
								case tube_3:
									textY = game.toGridY( 340 );
									break counterPosition;
								case tube_4:
									textY = game.toGridY( 440 );
									break counterPosition;
								default:
									break;
								}
							}

							break;
						}

						case LetterType.player:
						{
							switch( tube )
							{
							case tube_1:
								textY = game.toGridY( 2970 );
								textX = rightAlignedX;
								break counterPosition;
							case tube_2:
								textY = game.toGridY( 3070 );
								textX = rightAlignedX;
								break counterPosition;
							case tube_3:
								textY = game.toGridY( 2970 );
								break counterPosition;
							case tube_4:
								textY = game.toGridY( 3070 );
								break counterPosition;
							default:
								break;
							}

							break;
						}

						default:
							break;
					}

					// All other cases draw the counter at the origin
					textX = 0;
				}

				batch.begin();
				
				fontGreen.draw( batch, str, textX, textY );
			
				batch.end();
				
				if ( hint != null )
				{
					batch.begin();

					// Letters are laid out from the first letter's home, one spacing apart, in the
					// tube's direction; an empty list draws nothing.
					ArrayList<Letter> tiles = book.getLetters();

					if ( tiles.size() > 0 )
					{
						Letter first = tiles.get(0);

						int left = game.toGridX( (int)first.homeX );
						int right = game.toGridY( (int)first.homeY );

						for (Letter target : tiles)
						{
							int slotW = game.toGridX( book.spacing );

							if ( book.orientation == TrayMode.LEFT_TO_RIGHT )
							{
								TextureHolder texture = target.glyphTexture;

								batch.draw( texture.textureRegion, left, right, tileW, tileH );

								left += slotW;
							}
							else
							{
								TextureHolder texture = target.glyphTexture;

								batch.draw( texture.textureRegion, left, right, tileW, tileH );

								left -= slotW;
							}
						}
					}

					batch.end();
				}
			}
		}
	}

	/**
	 * Assigned in the constructor from the margins and the 200-unit row limit.
	 */
	private final int boardInnerH;
	private final int boardInnerW;
	private final int marginX;
	private final int marginY;

	private final int topRowY;
	private final int rowLimit;
	private final float boxW;
	private final float boxH;
	private final int tileStep;
	
	/**
	 * Measures A to Z in the large font and keeps the widest and tallest, truncated to whole
	 * pixels.
	 */
	private void measureUpperCase()
	{
		maxUpperWidth = 0;
		maxUpperHeight = 0;

		for ( int i = 65; i < 91; i++ )
		{
			GlyphLayout strA = new GlyphLayout();

			String check = Character.toString( (char)i );

			strA.setText(fontLarge, check);

			if ( strA.width > maxUpperWidth ) maxUpperWidth = (int)strA.width;
			if ( strA.height > maxUpperHeight ) maxUpperHeight = (int)strA.height;
		}
	}
	
	/**
	 * Measures 0 to 9 in the green counter font the same way and copies the result to the board
	 * for use there.
	 */
	private void measureDigits()
	{
		maxDigitWidth = 0;
		maxDigitHeight = 0;

		for ( int i = 48; i < 58; i++ )
		{
			GlyphLayout strA = new GlyphLayout();

			String check = Character.toString( (char)i );

			strA.setText(fontGreen, check);

			if ( strA.width > maxDigitWidth ) maxDigitWidth = (int)strA.width;
			if ( strA.height > maxDigitHeight ) maxDigitHeight = (int)strA.height;
		}
		
		game.maxDigitWidth = maxDigitWidth;
		game.maxDigitHeight = maxDigitHeight;
	}
}
